/*
 * Scores a CSS selector string by splitting it with SvgTree.getPartsOfSelector and counting ids,
 * classes and type names across all its parts.
 */
package ibex4.svg;

import ibex4.utils.helpers.StringHelper;

public abstract class SpecificityCalculator
{
	public static int getSpecificity(String selector)
	{
		if (StringHelper.empty(selector))
		{
			return 0;
		}

		SelectorPart[] parts = SvgTree.getPartsOfSelector(selector);
		if ((parts == null) || (parts.length == 0))
		{
			return 0;
		}

		int ids = 0;
		int classes = 0;
		int tags = 0;

		for (int i = 0;i < parts.length;i++)
		{
			SelectorPart part = parts[i];

			if (!StringHelper.empty(part.type_name))
			{
				tags++;
			}

			if (!StringHelper.empty(part.class_name))
			{
				classes++;
			}

			if (!StringHelper.empty(part.id))
			{
				ids++;
			}
		}

		// The weights are 100, 10 and 1: a part with a type name and a class, plus another part
		// with an id, gives 100 + 10 + 1 = 111.
		return ids*100 + classes*10 + tags;
	}
}
