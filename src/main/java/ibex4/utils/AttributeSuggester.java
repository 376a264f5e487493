package ibex4.utils;

import ibex4.constants.Ids;
import ibex4.logging.Logger;

/**
 * Suggests the known attribute name nearest to an unknown one, to help with misspellings.
 */
public class AttributeSuggester
{
    private AttributeSuggester() {}

    /**
     * Logs the known name with the fewest single-character edits from the given one, when it is
     * at most a third of the name's length away; otherwise logs nothing. Ties keep the lowest id.
     */
    public static void suggest(String name)
    {
        if (name == null)
        {
            return;
        }
        String best = null;
        int best_distance = Integer.MAX_VALUE;
        for (int id = 0; id < Ids.names.length; id++)
        {
            String candidate = Ids.names[id];
            if (candidate == null)
            {
                continue;
            }
            int distance = distance(name, candidate);
            if (distance < best_distance)
            {
                best_distance = distance;
                best = candidate;
            }
        }
        if (best != null && best_distance > 0 && best_distance <= Math.max(1, name.length() / 3))
        {
            Logger.getLogger().info("did you mean '" + best + "' instead of '" + name + "'?");
        }
    }

    /**
     * The Levenshtein distance: insertions, deletions and substitutions each count one.
     */
    private static int distance(String a, String b)
    {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++)
        {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++)
        {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++)
            {
                int cost = (a.charAt(i - 1) == b.charAt(j - 1)) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}
