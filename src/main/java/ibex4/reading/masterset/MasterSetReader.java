/*
 * Builds the page-layout objects from the layout-master-set events. Each handler creates its node,
 * reads its attributes, attaches it to the node at the top of the context and then pushes it, so
 * the element nested next finds it as its parent. The required nesting is enforced in three ways.
 * Regions, subsequences and conditional references throw RuntimeException with the XML location.
 * Flow-map elements are cast directly. Page masters placed outside the set are simply not
 * registered.
 */
package ibex4.reading.masterset;

import ibex4.formattingobjects.ConditionalPageMasterReference;
import ibex4.formattingobjects.FOLayoutMasterSet;
import ibex4.formattingobjects.FOPageSequenceMaster;
import ibex4.formattingobjects.FORepeatablePageMasterAlternatives;
import ibex4.formattingobjects.FORepeatablePageMasterReference;
import ibex4.formattingobjects.FOSimplePageMaster;
import ibex4.formattingobjects.FOSinglePageMasterReference;
import ibex4.formattingobjects.Subsequence;
import ibex4.formattingobjects.flowmaps.FOFlowAssignment;
import ibex4.formattingobjects.flowmaps.FOFlowMap;
import ibex4.formattingobjects.flowmaps.FOFlowNameSpecifier;
import ibex4.formattingobjects.flowmaps.FOFlowSourceList;
import ibex4.formattingobjects.flowmaps.FOFlowTargetList;
import ibex4.formattingobjects.flowmaps.FORegionNameSpecifier;
import ibex4.intermediateformat.IFIterator;
import ibex4.intermediateformat.IntermediateFormat;
import ibex4.logical.ObjectWithAttributes;
import ibex4.masters.RegionTemplateInPageMaster;
import ibex4.reading.XMLEvent;
import ibex4.reading.XMLEventHandler;
import ibex4.reading.XMLEventReader;
import ibex4.renderer.RenderingContext;

/**
 * Reads the layout-master-set: the page masters with their regions, the page sequence masters
 * with their subsequences, and the flow maps. The layout master set is stored in rc.
 */
public class MasterSetReader extends XMLEventReader {

	public MasterSetReader() {
		_eventMap.add("layout-master-set", new LayoutMasterSetEventHandler());
		// Simple page masters and page sequence masters both go to
		// FOLayoutMasterSet.addPageMaster, so they share one set of master names.
		_eventMap.add("simple-page-master", new SimplePageMasterEventHandler());
		// slot -1 is a body region, 0 to 3 the static regions in the order the page master keeps them
		_eventMap.add("region-body", new RegionEventHandler(-1, "xsl-region-body"));
		_eventMap.add("region-before", new RegionEventHandler(0, "xsl-region-before"));
		_eventMap.add("region-after", new RegionEventHandler(1, "xsl-region-after"));
		_eventMap.add("region-start", new RegionEventHandler(2, "xsl-region-start"));
		_eventMap.add("region-end", new RegionEventHandler(3, "xsl-region-end"));
		_eventMap.add("page-sequence-master", new PageSequenceMasterEventHandler());
		// The three subsequence kinds share one handler, which tells them apart by the element
		// name the iterator reports.
		_eventMap.add("single-page-master-reference", new SubsequenceEventHandler());
		_eventMap.add("repeatable-page-master-reference", new SubsequenceEventHandler());
		_eventMap.add("repeatable-page-master-alternatives", new SubsequenceEventHandler());
		_eventMap.add("conditional-page-master-reference", new ConditionalEventHandler());
		// The six flow-map element names also share one handler that switches on the name.
		_eventMap.add("flow-map", new FlowMapEventHandler());
		_eventMap.add("flow-assignment", new FlowMapEventHandler());
		_eventMap.add("flow-source-list", new FlowMapEventHandler());
		_eventMap.add("flow-target-list", new FlowMapEventHandler());
		_eventMap.add("flow-name-specifier", new FlowMapEventHandler());
		_eventMap.add("region-name-specifier", new FlowMapEventHandler());
	}

	@Override
	protected IFIterator getIterator(IntermediateFormat iform) {
		return iform.getLayoutMasterSetIterator();
	}

	private static class LayoutMasterSetEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			FOLayoutMasterSet lms = new FOLayoutMasterSet(rc);
			lms.createProperties(evnt.context, evnt.attrs);
			rc.setLayoutMasterSet(lms);
			evnt.context.push(lms);
		}
	}

	private static class SimplePageMasterEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			FOSimplePageMaster master = new FOSimplePageMaster(rc, evnt.attrs.getString("master-name"));
			master.createProperties(evnt.context, evnt.attrs);
			// A master is registered only when the layout-master-set is its direct parent.
			// Elsewhere it is still built and pushed but added to no set.
			if (evnt.context.peek() instanceof FOLayoutMasterSet) {
				((FOLayoutMasterSet) evnt.context.peek()).addPageMaster(master);
			}
			evnt.context.push(master);
		}
	}

	/**
	 * A region without a region-name gets the default name of its kind.
	 */
	private static class RegionEventHandler extends XMLEventHandler {
		/**
		 * Slot passed to FOSimplePageMaster.addRegion: -1 for the body, 0 to 3 for before, after,
		 * start and end.
		 */
		private int _index;
		private String _default_name;

		RegionEventHandler(int index, String default_name) {
			_index = index;
			_default_name = default_name;
		}

		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			RegionTemplateInPageMaster region = new RegionTemplateInPageMaster(rc);
			region.createProperties(evnt.context, evnt.attrs);
			// The test is on the raw attribute map, so any region-name attribute present, even an
			// empty one, stops property 190 from getting the default name.
			if (!evnt.attrs.containsKey("region-name")) {
				region.setProperty((short) 190, _default_name);
			}
			ObjectWithAttributes top = evnt.context.peek();
			// The parent link is set explicitly before the region is stored in its slot. Any
			// parent other than a simple-page-master stops reading with a RuntimeException.
			if (top instanceof FOSimplePageMaster) {
				region.setParent(top);
				((FOSimplePageMaster) top).addRegion(_index, region);
			} else {
				throw new RuntimeException(evnt.context.getXMLLocation() + " found a region that is not inside a simple-page-master");
			}
			evnt.context.push(region);
		}
	}

	private static class PageSequenceMasterEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			FOPageSequenceMaster master = new FOPageSequenceMaster(rc, evnt.attrs.getString("master-name"));
			master.createProperties(evnt.context, evnt.attrs);
			// Like simple page masters, a page sequence master is registered only when the
			// layout-master-set is its direct parent.
			if (evnt.context.peek() instanceof FOLayoutMasterSet) {
				((FOLayoutMasterSet) evnt.context.peek()).addPageMaster(master);
			}
			evnt.context.push(master);
		}
	}

	private static class SubsequenceEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			Subsequence sub;
			// Any name other than the first two becomes alternatives. Of the names mapped to this
			// handler, that leaves only repeatable-page-master-alternatives.
			if ("single-page-master-reference".equals(evnt.iterator.getName())) {
				sub = new FOSinglePageMasterReference(rc);
			} else if ("repeatable-page-master-reference".equals(evnt.iterator.getName())) {
				sub = new FORepeatablePageMasterReference(rc);
			} else {
				sub = new FORepeatablePageMasterAlternatives(rc);
			}
			sub.createProperties(evnt.context, evnt.attrs);
			ObjectWithAttributes top = evnt.context.peek();
			// All three subsequence kinds must sit directly inside a page-sequence-master, or
			// reading stops with a RuntimeException naming the element.
			if (top instanceof FOPageSequenceMaster) {
				((FOPageSequenceMaster) top).addSubsequence(sub);
			} else {
				throw new RuntimeException(evnt.context.getXMLLocation() + " found a " + evnt.iterator.getName()
						+ " that is not inside a page-sequence-master");
			}
			evnt.context.push(sub);
		}
	}

	private static class ConditionalEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			ConditionalPageMasterReference ref = new ConditionalPageMasterReference(rc);
			ref.createProperties(evnt.context, evnt.attrs);
			ObjectWithAttributes top = evnt.context.peek();
			// Conditional references are accepted only directly inside
			// repeatable-page-master-alternatives.
			if (top instanceof FORepeatablePageMasterAlternatives) {
				((FORepeatablePageMasterAlternatives) top).add(ref);
			} else {
				throw new RuntimeException(evnt.context.getXMLLocation()
						+ " found a conditional-page-master-reference that is not inside a repeatable-page-master-alternatives");
			}
			evnt.context.push(ref);
		}
	}

	/**
	 * Builds a flow map and its assignments, each element added to the one that holds it.
	 */
	private static class FlowMapEventHandler extends XMLEventHandler {
		public void OnStart(RenderingContext rc, XMLEvent evnt) {
			String name = evnt.iterator.getName();
			// The casts below assume each element sits directly inside the expected one. A
			// flow-map sits in the layout-master-set, a flow-assignment in a flow-map, the source
			// and target lists in a flow-assignment, a flow-name-specifier in a source list and a
			// region-name-specifier in a target list. Any other parent makes the cast throw
			// ClassCastException.
			ObjectWithAttributes top = evnt.context.peek();
			ObjectWithAttributes node;
			if ("flow-map".equals(name)) {
				FOFlowMap map = new FOFlowMap(rc);
				// The flow map reads its properties before it is added to the set, while the other
				// nodes read theirs after they are attached to their parent.
				map.createProperties(evnt.context, evnt.attrs);
				((FOLayoutMasterSet) top).addFlowMap(map);
				node = map;
			} else if ("flow-assignment".equals(name)) {
				FOFlowAssignment assignment = new FOFlowAssignment(rc);
				((FOFlowMap) top).push_back(assignment);
				node = assignment;
			} else if ("flow-source-list".equals(name)) {
				FOFlowSourceList list = new FOFlowSourceList(rc);
				((FOFlowAssignment) top).setSource(list);
				node = list;
			} else if ("flow-target-list".equals(name)) {
				FOFlowTargetList list = new FOFlowTargetList(rc);
				((FOFlowAssignment) top).setTarget(list);
				node = list;
			} else if ("flow-name-specifier".equals(name)) {
				FOFlowNameSpecifier spec = new FOFlowNameSpecifier(rc);
				((FOFlowSourceList) top).push_back(spec);
				node = spec;
			} else {
				FORegionNameSpecifier spec = new FORegionNameSpecifier(rc);
				((FOFlowTargetList) top).push_back(spec);
				node = spec;
			}
			// Skips the flow map, whose properties were already read in its own branch, so they
			// are not read twice.
			if (!(node instanceof FOFlowMap)) {
				node.createProperties(evnt.context, evnt.attrs);
			}
			// Pushed so the elements nested next find it as top; XMLEventHandler.OnEnd pops it.
			evnt.context.push(node);
		}
	}
}
