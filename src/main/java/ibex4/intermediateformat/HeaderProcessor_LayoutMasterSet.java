/*
 * Pairs the layout-master-set element name with the layout_master_set header type.
 */
package ibex4.intermediateformat;

public class HeaderProcessor_LayoutMasterSet extends SimpleHeaderProcessor
{
    public HeaderProcessor_LayoutMasterSet()
    {
        super("layout-master-set", header_type.layout_master_set);
    }
}
