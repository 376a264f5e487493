/*
 * Splits and normalises raw character data from FO text content. splitIntoStrings breaks a char
 * array into word pieces and one-character break pieces. The other static methods are filters that
 * copy input into a caller-supplied output array and return how many chars they wrote. These
 * filters share the same contract, so a caller can chain them: a later stage reads the previous
 * stage's output with the returned count as its length. getLanguage gives each code point a group
 * number, and a change of group between adjacent chars starts a new word piece.
 */
package ibex4.xml;

import ibex4.bidi.BidiTypeResolver;
import ibex4.collections.GenericList;
import ibex4.creation.CharacterProcessor;
import ibex4.renderer.RenderingContext;
import ibex4.utils.helpers.CharHelper;
import ibex4.utils.helpers.StringHelper;

public class ControlCodeUtils
{
  private static byte[] NEWLINE = {10};

  /**
   * Each break character (linefeed, U+2028, space, zero width space, word joiner, U+202A..U+202E,
   * tab, CR) first flushes the pending word and then becomes its own one-char piece. For example,
   * "ab cd\t" yields "ab", " ", "cd", " ".
   */
  public static void splitIntoStrings(RenderingContext rc, ibex4.utils.StringBuilder buffer, char[] input, int inputLen, GenericList results)
  {
    BidiTypeResolver resolver = rc.getBidiTypeResolver();

    // Both outputs are reset first, so results hold only this call's pieces and the same buffer
    // and list can be reused between calls.
    buffer.setLength(0);
    results.clear();

    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];
      if ((ch == '\n') || (ch == '\u2028'))
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back(buffer.toString());
          buffer.setLength(0);
        }

        results.push_back( StringHelper.make(ch) );
      }
      else if (ch == ' ') // TODO: or high surrogate
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back( buffer.toString() );
          buffer.setLength(0);
        }

        results.push_back( StringHelper.make(ch) );
      }
      else if (ch == '\u200b') // zero width space
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back( buffer.toString() );
          buffer.setLength(0);
        }

        results.push_back( StringHelper.make(ch) );
      }
      else if (ch == '\u2060') // word joiner
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back( buffer.toString() );
          buffer.setLength(0);
        }

        results.push_back( StringHelper.make(ch) );
      }
      else if (CharacterProcessor.getIsHighSurrogate(ch))
      {
        // Surrogates are appended without the length or group checks, so the two halves of a pair
        // always stay in the same piece.
        buffer.append(ch);
      }
      else if (CharacterProcessor.getIsLowSurrogate(ch))
      {
        buffer.append(ch);
      }
      else if ((ch >= '\u202a') && (ch <= '\u202e'))
      {
        // bidi control codes

        if (buffer.length() > 0)
        {
          // Each bidi embedding or override code becomes a piece of its own, so it never merges
          // into the neighbouring words.
          results.push_back(buffer.toString());
          buffer.setLength(0);
        }

        results.push_back(StringHelper.make(ch));
      }
      else if (ch == '\t')
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back(buffer.toString());
          buffer.setLength(0);
        }

        // A tab becomes a single-space piece, so later stages see tabs and spaces the same way.
        results.push_back(StringHelper.make(' '));
      }
      else if (ch == '\r')
      {
        // break

        if (buffer.length() > 0)
        {
          results.push_back(buffer.toString());
          buffer.setLength(0);
        }

        // CR is kept as its own piece rather than being turned into a space.
        results.push_back(StringHelper.make('\r'));
      }
      else
      {
        // The length check runs before the append, so a piece can hold LongestPermittedWord + 1
        // chars. With a limit of 3, "abcdef" gives "abcd" and then "ef".
        if (buffer.length() > rc.Settings.LongestPermittedWord)
        {
          // break

          results.push_back(buffer.toString());
          buffer.setLength(0);
          buffer.append(ch);
        }
        else if ((buffer.length() > 0) && getDifferentLanguages(resolver, input, i, ch))
        {
          // break

          results.push_back(buffer.toString());
          buffer.setLength(0);
          buffer.append(ch);
        }
        else if ((i>0) && (buffer.length() > 0) && (getDifferentLanguages(resolver, input, i, ch)))
        {
          // break

          results.push_back(buffer.toString());
          buffer.setLength(0);
          buffer.append(ch);
        }
        else
        {
          buffer.append(ch);
        }
      }
    }

    // TODO: check this logic regarding final buffer at ending...

    if (buffer.length() > 0)
    {
      // The last word has no break after it, so it is flushed here. Empty input leaves results
      // empty.
      results.push_back(buffer.toString());
    }
  }

  /**
   * Returns false at position 0 because there is no previous char. Otherwise it compares the
   * getLanguage groups of input[pos-1] and ch.
   */
  private static boolean getDifferentLanguages(BidiTypeResolver resolver, char[] input, int pos, char ch)
  {
    if (pos == 0) return false;

    char prev = input[pos-1];

    return getLanguage((char)prev) != getLanguage((char)ch);
  }

  /**
   * Keeps every char of 32 or above, turns tab into a space and keeps linefeed. It drops every
   * other char below 32, CR and NUL included, so output needs room for at most inputLen chars.
   */
  public static int removeControlCodes(char[] input, int inputLen, char[] output)
  {
    int accepted = 0;

    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];
      if (ch >= 32)
      {
        output[accepted++] = ch;
      }
      else if (ch == 9)
      {
        // TAB becomes space

        output[accepted++] = 32; // space
      }
      else if (ch == 10)
      {
        output[accepted++]=ch;
      }
    }

    return accepted;
  }

  /**
   * Drops every char that CharHelper.IsWhiteSpace reports as whitespace and keeps the rest in
   * order. For example, "a b" gives "ab" with a count of 2.
   */
  public static int applyWhitespaceTreatment_ignore(char[] input, int inputLen, char[] output)
  {
    int accepted = 0;

    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];
      if (!CharHelper.IsWhiteSpace(ch))
      {
        // only accept visible characters

        output[accepted++] = ch;
      }
    }

    return accepted;
  }

  /**
   * After a linefeed, this drops whitespace up to the next non-whitespace char. For example, "a\n
   * b" gives "a\nb" with a count of 4.
   */
  public static int applyWhitespaceTreatment_ignore_if_after_linefeed(char[] input, int inputLen, char[] output)
  {
    boolean afterLinefeed = false;

    int accepted = 0;


    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];

      if (!afterLinefeed)
      {
        output[accepted++] = ch;

        // Only a linefeed turns on dropping. Whitespace anywhere else passes through unchanged.
        afterLinefeed = ('\n' == ch);
      }
      else
      {
        if (ch == '\n')
        {
          // linefeeds are never ignored !

          output[accepted++] = ch;

          afterLinefeed = false;
        }
        else if (!CharHelper.IsWhiteSpace(ch))
        {
          output[accepted++] = ch;

          afterLinefeed = false;
        }
      }
    }

    return accepted;
  }

  /**
   * Mirrors the after-linefeed filter by walking the input backwards, so whitespace directly
   * before a linefeed is dropped. For example, "a  \nb" gives "a\nb". Because the flag is
   * re-derived from each kept char, consecutive linefeeds keep dropping active.
   */
  public static int applyWhitespaceTreatment_ignore_if_before_linefeed(char[] input, int inputLen, char[] output)
  {
    boolean beforeLinefeed = false;

    int accepted = 0;

    // Output is filled from its end towards the front, because chars are met in reverse order.
    // This requires output.length to be at least the number of chars kept.
    int outputPos = output.length-1;

    for (int i=inputLen-1;i>=0;i--)
    {
      char ch = input[i];

      if (!beforeLinefeed)
      {
        output[outputPos--] = ch;
        accepted++;

        beforeLinefeed = ('\n' == ch);
      }
      else
      {
        if ((ch == '\n') || !CharHelper.IsWhiteSpace(ch))
        {
          output[outputPos--] = ch;
          accepted++;

          beforeLinefeed = ('\n' == ch);
        }
      }
    }

    // Moves the kept chars from the tail of output to index 0, so callers get the same layout as
    // the other filters. System.arraycopy copies correctly even when the source and target ranges
    // overlap.
    if (accepted > 0)
    {
      // Copy to front of the output array

      System.arraycopy(output, (output.length-accepted), output, 0, accepted);
    }

    return accepted;
  }

  /**
   * Output must hold inputLen chars, because everything is copied.
   */
  public static int applyWhitespaceTreatment_preserve(char[] input, int inputLen, char[] output)
  {
    // just copy all characters

    System.arraycopy(input, 0, output, 0, inputLen);

    return inputLen;
  }

  /**
   * Maps treatment codes to filters: 0 removes all whitespace, 1 keeps everything, 2 trims before
   * linefeeds and 3 trims after linefeeds.
   */
  public static int applyWhitespaceTreatment(char[] input, int inputLen, char[] output, int whitespaceTreatment)
  {
    switch (whitespaceTreatment)
    {
      case 0:
        return applyWhitespaceTreatment_ignore(input, inputLen, output);

      case 1:
        return applyWhitespaceTreatment_preserve(input, inputLen, output);

      case 2:
        return applyWhitespaceTreatment_ignore_if_before_linefeed(input, inputLen, output);

      case 3:
        return applyWhitespaceTreatment_ignore_if_after_linefeed(input, inputLen, output);

      // Any other code falls back to the after-linefeed filter, so its result equals that of code
      // 3.
      default:
        {
          // save a copy of the original

          char[] save = new char[inputLen];
          System.arraycopy(input, 0, save, 0, inputLen);

          // apply ignore-if-after-linefeed

          int accepted = applyWhitespaceTreatment_ignore_if_after_linefeed(input, inputLen, output);

          if (accepted == 0)
          {
            return 0;
          }
          else
            return accepted;
        }
    }
  }

  /**
   * Removes linefeeds and keeps everything else, so "a\nb" gives "ab" with a count of 2.
   */
  public static int applyLinefeedTreatment_ignore(char[] input, int inputLen, char[] output)
  {
    int accepted = 0;

    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];
      if (ch != '\n')
      {
        output[accepted++] = ch;
      }
    }

    return accepted;
  }

  /**
   * Replaces each linefeed with a space one-for-one, so the count always equals inputLen.
   */
  public static int applyLinefeedTreatment_treat_as_space(char[] input, int inputLen, char[] output)
  {
    int accepted = 0;

    for (int i=0;i<inputLen;i++)
    {
      char ch = input[i];
      if (ch == '\n')
      {
        output[accepted++] = ' ';
      }
      else
      {
        output[accepted++] = ch;
      }
    }

    return accepted;
  }

  public static int applyLinefeedTreatment_preserve(char[] input, int inputLen, char[] output)
  {
    // just copy all characters

    System.arraycopy(input, 0, output, 0, inputLen);

    return inputLen;
  }

  /**
   * Code 0 removes linefeeds and 1 keeps them. Every other value turns them into spaces.
   */
  public static int applyLinefeedTreatment(char[] input, int inputLen, char[] output, int treatment)
  {
    switch (treatment)
    {
      case 0:
        return applyLinefeedTreatment_ignore(input, inputLen, output);

      case 1:
        return applyLinefeedTreatment_preserve(input, inputLen, output);

      default:
        return applyLinefeedTreatment_treat_as_space(input, inputLen, output);
    }
  }

  /**
   * When collapse is true, a run of whitespace keeps only its first char. For example, "a\t b"
   * gives "a\tb" with a count of 3. When collapse is false, the input is copied unchanged.
   */
  public static int applyWhitespaceCollapse(char[] input, int inputLen, char[] output, boolean collapse)
  {
    int accepted = 0;

    if (!collapse)
    {
      // copy

      accepted = inputLen;
      System.arraycopy(input, 0, output, 0, accepted);
    }
    else
    {
      boolean previousIsWhitespace = false;

      for (int i=0;i<inputLen;i++)
      {
        char ch = input[i];

        if (!previousIsWhitespace)
        {
          output[accepted++] = ch;
          // A linefeed is not counted as whitespace here. It is always kept, and it ends any run,
          // so spaces after it start a new run.
          previousIsWhitespace = (CharHelper.IsWhiteSpace(ch)) && (ch != '\n');
        }
        else
        {
          boolean whitespace = (CharHelper.IsWhiteSpace(ch)) && (ch != '\n');

          if (!whitespace)
          {
            // only accept visible characters

            output[accepted++] = ch;
            previousIsWhitespace = whitespace;
          }
        }
      }
    }

    return accepted;
  }

  /**
   * The first ten tests have only upper bounds and are checked in order, so they cover 0 to 0x07FA
   * between them. For example, 0x0400 returns 2. The later tests need both bounds, and a code
   * point that matches none of them, such as 0x0900, falls through to 0.
   */
  public static int getLanguage(int ch)
  {
    // returns a script group id for the character; ranges are inclusive at both ends

    if (ch <= 0x02FE)       return 0;
    else if (ch <= 0x03FF)  return 1;
    else if (ch <= 0x0523)  return 2;
    else if (ch <= 0x0589)  return 3;
    else if (ch <= 0x05F4)  return 4;
    else if (ch <= 0x06FF)  return 5;
    else if (ch <= 0x074F)  return 6;
    else if (ch <= 0x076D)  return 5;
    else if (ch <= 0x07B1)  return 7;
    else if (ch <= 0x07FA)  return 8;

    else if ((ch >= 0x0F00) && (ch <= 0x0FFF))  return 11;

    else if ((ch >= 0x1400) && (ch <= 0x167F))  return 9;
    else if ((ch >= 0x18B0) && (ch <= 0x18FF))  return 9;

    else if ((ch >= 0x1E00) && (ch <= 0x1EFF))  return 0;

    else if ((ch >= 0x2580) && (ch <= 0x2595))  return 0;
    else if ((ch >= 0x25A0) && (ch <= 0x25FF))  return 0;
    else if ((ch >= 0x2600) && (ch <= 0x26C3))  return 0;

    else if ((ch >= 0x2701) && (ch <= 0x27BE))  return 0;

    else if ((ch >= 0x27C0) && (ch <= 0x27EF))  return 0;
    else if ((ch >= 0x27F0) && (ch <= 0x27FF))  return 0;

    else if ((ch >= 0x2C60) && (ch <= 0x2C7F))  return 0;

    else if ((ch >= 0x4E00) && (ch <= 0x9FFF))  return 10;

    else if ((ch >= 0x3400) && (ch <= 0x4DBF))  return 10;

    else if ((ch >= 0x20000) && (ch <= 0x2B81F))  return 10;

    else if ((ch >= 0x2E80) && (ch <= 0x2EFF))   return 10;
    else if ((ch >= 0x2F00) && (ch <= 0x2FDF))   return 10;
    else if ((ch >= 0x2FF0) && (ch <= 0x2FFF))   return 10;
    else if ((ch >= 0x3000) && (ch <= 0x303F))   return 10;
    else if ((ch >= 0x31C0) && (ch <= 0x31EF))   return 10;
    else if ((ch >= 0x3200) && (ch <= 0x32FF))   return 10;
    else if ((ch >= 0x3300) && (ch <= 0x33FF))   return 10;
    else if ((ch >= 0xF900) && (ch <= 0xFAFF))   return 10;

    else if ((ch >= 0xFE30) && (ch <= 0xFE4F))   return 10;

    else if ((ch >= 0x2F800) && (ch <= 0x2FA1F))  return 10;

    else if ((ch >= 0xA720) && (ch <= 0xA721))    return 0;

    // Every code point not covered by a listed range lands in group 0.
    return 0;
  }
}
