/*
 * Inline node that owns an ordered list of block- or inline-level children. The accessors treat a
 * null or empty list as having no children. clone gives the copy its own cloned list and points
 * those children back at the copy. accept visits the node itself before its children, wrapped in a
 * visitor push and pop.
 */
package ibex4.formattingobjects.inline;

import ibex4.collections.GenericList;
import ibex4.formattingobjects.BlockOrInlineLevelNodeList;
import ibex4.formattingobjects.FormattingHelper;
import ibex4.interfaces.IInlineLevelNodeWithChildren;
import ibex4.interfaces.IReadOnlyList;
import ibex4.interfaces.IVisitor;
import ibex4.logical.ObjectWithAttributes;
import ibex4.renderer.RenderingContext;

abstract public class InlineLevelNodeWithChildren extends InlineLevelNode  implements IInlineLevelNodeWithChildren {
	public InlineLevelNodeWithChildren(RenderingContext rc) {
		super(rc);
	}
	protected BlockOrInlineLevelNodeList m_children = new BlockOrInlineLevelNodeList();

	/**
	 * After the list is cloned, its children are reparented to the clone so they do not report the
	 * original as their parent.
	 */
	public Object clone() {
		InlineLevelNodeWithChildren clone = (InlineLevelNodeWithChildren)super.clone();
		if(m_children != null) {
			clone.m_children = (BlockOrInlineLevelNodeList)m_children.clone();
			FormattingHelper.setParentOfAllChildrenInCollection(clone, clone.m_children);
		}
		return clone;
	}

	public IReadOnlyList getChildren() { return m_children; }

	/**
	 * Returns null when the list is null or empty; getFirstChild below follows the same rule.
	 */
	public ObjectWithAttributes getLastChild() {	
		if(GenericList.empty(m_children)) { 
			return null; 
		}
		return (ObjectWithAttributes)m_children.last();
	}

	public int getCountOfChildren(){
		return GenericList.size(m_children);
	}

	public ObjectWithAttributes getFirstChild() {	
		if(GenericList.empty(m_children)) { 
			return null; 
		}
		return (ObjectWithAttributes)m_children.first();
	}

	public boolean empty() {
		return GenericList.empty(m_children);
	}


	public void remove_last() {
		if(m_children != null) {
			m_children.remove_last();
		}
	}

	/**
	 * The push comes before the visit and the pop after the children, so the visitor's stack holds
	 * this node while its subtree is walked. Children are skipped when the visitor reports itself
	 * finished after visiting this node.
	 */
	public void accept(IVisitor visitor) {
		visitor.push(this);
		visitor.visit(this);
		if(!visitor.getFinished() && !GenericList.empty(m_children)) {
			m_children.accept(visitor);
		}
		visitor.pop();
	}
}
