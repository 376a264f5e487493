package ibex4.bidi;

import com.ibm.icu.lang.UCharacter;

/**
 * The Unicode bidirectional algorithm (UAX #9, without isolates and bracket pairs) over the
 * bidi types that BidiTypeResolver gives: 1 L, 2 LRE, 3 LRO, 4 R, 5 AL, 6 RLE, 7 RLO, 8 PDF, 9 EN,
 * 10 ES, 11 ET, 12 AN, 13 CS, 14 NSM, 15 BN, 16 B, 17 S, 18 WS, 19 ON. A type of 0 counts as L.
 * runAlgorithm resolves the types and embedding levels of one paragraph; getReordering then gives,
 * line by line, the logical index shown at each visual position.
 */
public class BidiReferenceAlgorithm
{
	public static final int EMBEDDING_LEVEL_LEFT_TO_RIGHT = 0;
	public static final int EMBEDDING_LEVEL_RIGHT_TO_LEFT = 1;

	private static final int L = 1;
	private static final int LRE = 2;
	private static final int LRO = 3;
	private static final int R = 4;
	private static final int AL = 5;
	private static final int RLE = 6;
	private static final int RLO = 7;
	private static final int PDF = 8;
	private static final int EN = 9;
	private static final int ES = 10;
	private static final int ET = 11;
	private static final int AN = 12;
	private static final int CS = 13;
	private static final int NSM = 14;
	private static final int BN = 15;
	private static final int B = 16;
	private static final int S = 17;
	private static final int WS = 18;
	private static final int ON = 19;

	private static final int MAX_DEPTH = 125;

	private int[] _initial_types;
	private int _paragraph_level;
	private int[] _result_types;
	private int[] _result_levels;

	public BidiReferenceAlgorithm(int[] types, int paragraph_embedding_level)
	{
		_initial_types = new int[types.length];
		for (int i = 0; i < types.length; i++)
			_initial_types[i] = (types[i] < L || types[i] > ON) ? L : types[i];
		_paragraph_level = paragraph_embedding_level & 1;
	}

	public void runAlgorithm()
	{
		int n = _initial_types.length;
		_result_types = (int[]) _initial_types.clone();
		_result_levels = new int[n];

		determineExplicitEmbeddingLevels();

		// X9: the explicit codes and BN take no part in what follows
		int count = 0;
		for (int i = 0; i < n; i++)
			if (!isRemovedByX9(_initial_types[i]))
				count++;
		int[] index = new int[count];
		int[] types = new int[count];
		int[] levels = new int[count];
		int k = 0;
		for (int i = 0; i < n; i++)
		{
			if (!isRemovedByX9(_initial_types[i]))
			{
				index[k] = i;
				types[k] = _result_types[i];
				levels[k] = _result_levels[i];
				k++;
			}
		}

		// X10: each run of one level is resolved on its own
		int start = 0;
		while (start < count)
		{
			int level = levels[start];
			int limit = start + 1;
			while (limit < count && levels[limit] == level)
				limit++;
			int prev_level = start == 0 ? _paragraph_level : levels[start - 1];
			int next_level = limit == count ? _paragraph_level : levels[limit];
			int sor = (Math.max(prev_level, level) & 1) == 0 ? L : R;
			int eor = (Math.max(next_level, level) & 1) == 0 ? L : R;
			resolveWeakTypes(types, start, limit, sor);
			resolveNeutralTypes(types, levels, start, limit, sor, eor);
			resolveImplicitLevels(types, levels, start, limit);
			start = limit;
		}

		for (int i = 0; i < count; i++)
		{
			_result_types[index[i]] = types[i];
			_result_levels[index[i]] = levels[i];
		}

		// the removed codes take the level of the character before them
		int prev = _paragraph_level;
		for (int i = 0; i < n; i++)
		{
			if (isRemovedByX9(_initial_types[i]))
				_result_levels[i] = prev;
			else
				prev = _result_levels[i];
		}
	}

	private static boolean isRemovedByX9(int type)
	{
		switch (type)
		{
		case LRE:
		case RLE:
		case LRO:
		case RLO:
		case PDF:
		case BN:
			return true;
		}
		return false;
	}

	/**
	 * Rules X1 to X8.
	 */
	private void determineExplicitEmbeddingLevels()
	{
		int[] level_stack = new int[MAX_DEPTH + 2];
		int[] override_stack = new int[MAX_DEPTH + 2];
		int depth = 0;
		level_stack[0] = _paragraph_level;
		override_stack[0] = ON;
		int overflow = 0;

		for (int i = 0; i < _result_types.length; i++)
		{
			int t = _result_types[i];
			int current = level_stack[depth];
			switch (t)
			{
			case RLE:
			case LRE:
			case RLO:
			case LRO:
			{
				boolean rtl = (t == RLE || t == RLO);
				int new_level = rtl ? ((current + 1) | 1) : ((current + 2) & ~1);
				if (new_level <= MAX_DEPTH && overflow == 0)
				{
					depth++;
					level_stack[depth] = new_level;
					if (t == RLO)
						override_stack[depth] = R;
					else if (t == LRO)
						override_stack[depth] = L;
					else
						override_stack[depth] = ON;
				}
				else
					overflow++;
				_result_levels[i] = current;
				break;
			}
			case PDF:
				if (overflow > 0)
					overflow--;
				else if (depth > 0)
					depth--;
				_result_levels[i] = level_stack[depth];
				break;
			case B:
				depth = 0;
				overflow = 0;
				_result_levels[i] = _paragraph_level;
				break;
			case BN:
				_result_levels[i] = current;
				break;
			default:
				_result_levels[i] = current;
				if (override_stack[depth] != ON)
					_result_types[i] = override_stack[depth];
				break;
			}
		}
	}

	/**
	 * Rules W1 to W7 over types[start, limit).
	 */
	private static void resolveWeakTypes(int[] types, int start, int limit, int sor)
	{
		// W1
		for (int i = start; i < limit; i++)
		{
			if (types[i] == NSM)
				types[i] = (i == start) ? sor : types[i - 1];
		}
		// W2
		for (int i = start; i < limit; i++)
		{
			if (types[i] == EN)
			{
				for (int j = i - 1; j >= start - 1; j--)
				{
					int t = j < start ? sor : types[j];
					if (t == L || t == R || t == AL)
					{
						if (t == AL)
							types[i] = AN;
						break;
					}
				}
			}
		}
		// W3
		for (int i = start; i < limit; i++)
		{
			if (types[i] == AL)
				types[i] = R;
		}
		// W4
		for (int i = start + 1; i < limit - 1; i++)
		{
			if (types[i] == ES || types[i] == CS)
			{
				int before = types[i - 1];
				int after = types[i + 1];
				if (before == EN && after == EN)
					types[i] = EN;
				else if (types[i] == CS && before == AN && after == AN)
					types[i] = AN;
			}
		}
		// W5
		for (int i = start; i < limit; i++)
		{
			if (types[i] == ET)
			{
				int run_limit = i;
				while (run_limit < limit && types[run_limit] == ET)
					run_limit++;
				boolean next_to_en = (i > start && types[i - 1] == EN)
						|| (run_limit < limit && types[run_limit] == EN);
				if (next_to_en)
				{
					for (int j = i; j < run_limit; j++)
						types[j] = EN;
				}
				i = run_limit - 1;
			}
		}
		// W6
		for (int i = start; i < limit; i++)
		{
			if (types[i] == ES || types[i] == ET || types[i] == CS)
				types[i] = ON;
		}
		// W7
		for (int i = start; i < limit; i++)
		{
			if (types[i] == EN)
			{
				int prev_strong = sor;
				for (int j = i - 1; j >= start; j--)
				{
					if (types[j] == L || types[j] == R)
					{
						prev_strong = types[j];
						break;
					}
				}
				if (prev_strong == L)
					types[i] = L;
			}
		}
	}

	private static boolean isNeutral(int type)
	{
		return type == B || type == S || type == WS || type == ON;
	}

	/**
	 * Rules N1 and N2: numbers count as R when they border neutrals.
	 */
	private static void resolveNeutralTypes(int[] types, int[] levels, int start, int limit, int sor, int eor)
	{
		for (int i = start; i < limit; i++)
		{
			if (!isNeutral(types[i]))
				continue;
			int run_limit = i;
			while (run_limit < limit && isNeutral(types[run_limit]))
				run_limit++;
			int leading = (i == start) ? sor : strongDirection(types[i - 1]);
			int trailing = (run_limit == limit) ? eor : strongDirection(types[run_limit]);
			int resolved;
			if (leading == trailing)
				resolved = leading;
			else
				resolved = (levels[i] & 1) == 0 ? L : R;
			for (int j = i; j < run_limit; j++)
				types[j] = resolved;
			i = run_limit - 1;
		}
	}

	private static int strongDirection(int type)
	{
		if (type == L)
			return L;
		return R; // R, EN and AN
	}

	/**
	 * Rules I1 and I2.
	 */
	private static void resolveImplicitLevels(int[] types, int[] levels, int start, int limit)
	{
		for (int i = start; i < limit; i++)
		{
			int t = types[i];
			if ((levels[i] & 1) == 0)
			{
				if (t == R)
					levels[i] += 1;
				else if (t == AN || t == EN)
					levels[i] += 2;
			}
			else
			{
				if (t == L || t == EN || t == AN)
					levels[i] += 1;
			}
		}
	}

	/**
	 * The resolved types: L, R, EN or AN for each character that takes part, the original type for
	 * the explicit codes and BN.
	 */
	public int[] getResultTypes()
	{
		return (int[]) _result_types.clone();
	}

	/**
	 * The levels with rule L1 applied line by line: separators, and whitespace before them or at
	 * the end of a line, go back to the paragraph level. linebreaks holds the end of each line,
	 * the last one being the length of the text.
	 */
	public int[] getLevels(int[] linebreaks)
	{
		int[] levels = (int[]) _result_levels.clone();
		int n = levels.length;
		for (int i = 0; i < n; i++)
		{
			int t = _initial_types[i];
			if (t == B || t == S)
			{
				levels[i] = _paragraph_level;
				for (int j = i - 1; j >= 0 && isWhitespaceForL1(_initial_types[j]); j--)
					levels[j] = _paragraph_level;
			}
		}
		int line_start = 0;
		for (int b = 0; b < linebreaks.length; b++)
		{
			int line_end = Math.min(linebreaks[b], n);
			for (int j = line_end - 1; j >= line_start && isWhitespaceForL1(_initial_types[j]); j--)
				levels[j] = _paragraph_level;
			line_start = line_end;
		}
		return levels;
	}

	private static boolean isWhitespaceForL1(int type)
	{
		return type == WS || isRemovedByX9(type);
	}

	/**
	 * Rule L2, line by line: for each visual position, the logical index shown there.
	 */
	public int[] getReordering(int[] linebreaks)
	{
		int[] levels = getLevels(linebreaks);
		int n = levels.length;
		int[] result = new int[n];
		for (int i = 0; i < n; i++)
			result[i] = i;
		int line_start = 0;
		for (int b = 0; b < linebreaks.length; b++)
		{
			int line_end = Math.min(linebreaks[b], n);
			reorderLine(levels, result, line_start, line_end);
			line_start = line_end;
		}
		if (line_start < n)
			reorderLine(levels, result, line_start, n);
		return result;
	}

	/**
	 * From the highest level down to the lowest odd level, every run at that level or above is
	 * reversed.
	 */
	private static void reorderLine(int[] levels, int[] result, int start, int limit)
	{
		if (limit - start < 2)
			return;
		int highest = 0;
		int lowest_odd = Integer.MAX_VALUE;
		for (int i = start; i < limit; i++)
		{
			int level = levels[i];
			if (level > highest)
				highest = level;
			if ((level & 1) != 0 && level < lowest_odd)
				lowest_odd = level;
		}
		// the levels travel with the indexes as runs are reversed
		int[] line_levels = new int[limit - start];
		for (int i = start; i < limit; i++)
			line_levels[i - start] = levels[i];
		for (int level = highest; level >= lowest_odd; level--)
		{
			int i = 0;
			while (i < line_levels.length)
			{
				if (line_levels[i] >= level)
				{
					int run_end = i + 1;
					while (run_end < line_levels.length && line_levels[run_end] >= level)
						run_end++;
					for (int lo = i, hi = run_end - 1; lo < hi; lo++, hi--)
					{
						int tmp = result[start + lo];
						result[start + lo] = result[start + hi];
						result[start + hi] = tmp;
						tmp = line_levels[lo];
						line_levels[lo] = line_levels[hi];
						line_levels[hi] = tmp;
					}
					i = run_end;
				}
				else
					i++;
			}
		}
	}

	/**
	 * Rule L4: a character resolved right to left is shown by its mirror image where it has one,
	 * as a parenthesis is.
	 */
	public int mirror(int[] result_types, int index, char ch)
	{
		if (result_types == null || index < 0 || index >= result_types.length)
			return ch;
		if (result_types[index] != R)
			return ch;
		return UCharacter.getMirror(ch);
	}
}
