package ibex4.svg.css;

import java.util.Iterator;

import system.IEnumerable;

public class FilterTrie extends TrieNode
{
    private static final int DefaultTrieWidth = -1;

    public FilterTrie(IEnumerable filters)
    {
        super(DefaultTrieWidth);

        Iterator filteritr = filters.iterator();
        ReadFilter filter;

        while (filteritr.hasNext())
        {
            filter = (ReadFilter)filteritr.next();

            TrieNode node = this;

            for (int i = 0; i < filter.StartToken.length(); i++)
            {
                char ch = filter.StartToken.charAt(i);

                // Filters whose start tokens share a prefix reuse the existing nodes along that
                // prefix.
                if (!node.contains(ch))
                {
                    node.set(ch, new TrieNode(DefaultTrieWidth));
                }

                node = (TrieNode)node.get(ch);
            }

            node.setValue(filter.EndToken);
        }
    }
}
