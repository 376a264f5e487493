/*
 * Read-only trie node offering child lookup by character, a membership test and an optional token
 * value.
 */
package ibex4.svg.css;

public interface ITrieNode
{
	public ITrieNode get(char key);
	
	public String getValue();
	
	public boolean getHasValue();
	
	public boolean contains(char key);
}
