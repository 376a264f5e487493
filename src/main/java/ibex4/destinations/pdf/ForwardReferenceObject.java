package ibex4.destinations.pdf;

/**
 * Marks a place on a page which a link refers to before the page it is on is known.
 */
public class ForwardReferenceObject {
}
