package ibex4.svg.css;

import ibex4.collections.GenericList;

import system.IEnumerable;

public class CssParser
{
    /**
     * Mutable holder so Read can report both whether a character was read and which one.
     */
    private static class CharRef
    {
        public char ch;
    }

    private static IEnumerable ReadFilters = GenericList.make1ObjectList(new ReadFilter("/*", "*/"));
    /**
     * Per-parser lock for the one-time parse in getStyleSheet.
     */
    private Object SyncLock = new Object();

    public CssParser(String filePath, String source)
    {
        this.filePath = filePath;
        this.source = source;
    }

    /**
     * ParseExceptions the parser recovered from, in the order met; filled during the parse, so
     * read it after getStyleSheet.
     */
    private GenericList errors = new GenericList();
    public GenericList getErrors()
    {
        return errors;
    }

    /**
     * Ends at the position before the current one, so the delimiter just read is left out of the
     * copied token.
     */
    private String Copy(int start)
    {
        return reader.Copy(start, reader.getPosition() - 1);
    }

    private void PutBack()
    {
        reader.PutBack();
    }

    /**
     * Volatile so the unlocked check in getStyleSheet sees a fully built sheet published by
     * another thread.
     */
    private volatile CssStyleSheet styleSheet;
    public CssStyleSheet getStyleSheet()
    {
        // The second check inside the lock keeps the parse to one run per parser even with
        // concurrent first calls, which matters because ParseStyleSheet clears source when it
        // finishes.
        if (styleSheet == null)
        {
            synchronized (SyncLock)
            {
                if (styleSheet == null)
                    styleSheet = ParseStyleSheet();
            }
        }
        return styleSheet;
    }

    private LineReader reader;

    private int getPosition()
    {
        return reader.getPosition();
    }

    private String filePath;
    private String source;

    /**
     * Called with the statement's first character already read: '@' starts an at-rule, and
     * anything else is put back so ParseSelector reads it again as part of the first selector.
     */
    private CssStatement ParseStatement()
    {
        if (reader.getCurrent() == '@')
        {
            return ParseAtRule();
        }
        else
        {
            PutBack();
            return ParseRuleSet();
        }
    }

    /**
     * Throws UnexpectedEndOfFile if the reader already reports end of file; a negative read gives
     * false with ch set to 0, so loops written as Read(ref) && test stop there with ch holding 0.
     */
    private boolean Read(CharRef ref)
    {
        if (reader.getEndOfFile())
            throw new UnexpectedEndOfFile(
                "Unexpected end of file",
                reader.getFilePath(),
                reader.getLineNumber(),
                reader.getColumnNumber());

        int c = reader.Read();
        if (c < 0)
        {
            ref.ch = (char)0;
            return false;
        }

        ref.ch = (char)c;
        return true;
    }

    private CssAtRule ParseAtRule()
    {
        CssAtRule atRule = new CssAtRule();
        // The '@' is the current character, so the ident starts one past it; for "@media screen {"
        // the ident is "media".
        int start = getPosition() + 1;

        CharRef ref = new CharRef();

        while (Read(ref) && !Character.isWhitespace(ref.ch)) {}

        atRule.setIdent(Copy(start));

        // Skips the whitespace after the ident, leaving ref on the first character of the value.
        while (Read(ref) && Character.isWhitespace(ref.ch)) {}

        start = getPosition();

        while (true)
        {
            // The value runs up to the first '{' or ';', and the default case reads one more
            // character on each pass.
            switch (ref.ch)
            {
                case '{':
                {
                    atRule.setValue(Copy(start));

                    // Only @media blocks hold statements; every other at-rule block is parsed as
                    // declarations.
                    boolean containsRuleSets = CssAtRule.MediaIdent.equals(atRule.getIdent());

                    while (true)
                    {
                        if (Read(ref) && Character.isWhitespace(ref.ch))
                            continue;

                        // An empty block, or one whose items are all parsed, ends here at its
                        // closing brace.
                        if (ref.ch == '}')
                            return atRule;

                        try
                        {

                            if (containsRuleSets)
                            {
                                CssStatement statement = ParseStatement();
                                atRule.getBlock().getValues().push_back(statement);
                            }
                            else
                            {
                                // Put back so ParseDeclaration rereads this first character of the
                                // property name.
                                PutBack();
                                CssDeclaration declaration = ParseDeclaration();
                                atRule.getBlock().getValues().push_back(declaration);
                            }

                        }
                        catch (ParseException ex)
                        {
                            // On a bad item, input up to the next '}' is skipped and the at-rule
                            // is returned with the items it has so far.
                            errors.push_back(ex);
                            while (Read(ref) && ref.ch != '}')
                            {
                            }
                            ;
                            break;
                        }
                    }

                    return atRule;
                }

                case ';':
                {
                    atRule.setValue(Copy(start));
                    return atRule;
                }

                // Any other character belongs to the value; input ending before '{' or ';' is an
                // unclosed at-rule.
                default:
                {
                    if (Read(ref) == false)
                    {
                        throw new UnexpectedEndOfFile(
                            "Unclosed At-Rule",
                            reader.getFilePath(),
                            reader.getLineNumber(),
                            reader.getColumnNumber());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Reads selectors up to the '{' and then declarations up to the closing '}'; ParseStatement
     * has put back the first selector's first character.
     */
    private CssRuleSet ParseRuleSet()
    {
        CharRef ref = new CharRef();

        CssRuleSet ruleSet = new CssRuleSet();

        {
            boolean parsing_selectors = true;
            selectors:
            while (parsing_selectors)
            {
                try
                {
                    CssSelector selector = ParseSelector();
                    // Null means the '{' was reached and the selector list is done; for "a, b {"
                    // the calls return "a", then "b", then null.
                    if (selector == null) break;

                    ruleSet.getSelectors().push_back(selector);
                }
                catch (ParseException ex)
                {
                    errors.push_back(ex);
                    // Recovery scans forward: ',' resumes with the next selector and '{' ends the
                    // list but keeps the rule set. A '}' or ';' means the list cannot be
                    // recovered, so a SyntaxError goes up to ParseStyleSheet.
                    while (parsing_selectors && Read(ref))
                    {
                        switch (ref.ch)
                        {
                            case '}':
                            case ';':
                                throw new SyntaxError(
                                    "Invalid selector list",
                                    reader.getFilePath(),
                                    reader.getLineNumber(),
                                    reader.getColumnNumber());

                            case '{':
                                parsing_selectors = false;
                                break;

                            case ',':
                                continue selectors;
                        }
                    }
                    continue;
                }
            }
        }

        declarations:
        while (true)
        {
            try
            {
                CssDeclaration declaration = ParseDeclaration();
                // Null means the closing '}' was read; ParseValue put it back after the last
                // value.
                if (declaration == null) break;
                ruleSet.getDeclarations().push_back(declaration);
            }
            catch (ParseException ex)
            {
                // After a bad declaration parsing resumes with the next declaration after the next
                // ';', or the rule set is returned as parsed so far at the next '}'. A '{' reached
                // first is raised as SyntaxError.
                errors.push_back(ex);
                while (Read(ref))
                {
                    switch (ref.ch)
                    {
                        case '}':
                            return ruleSet;
                        case '{':
                            throw new SyntaxError(
                                "Invalid ruleset",
                                reader.getFilePath(),
                                reader.getLineNumber(),
                                reader.getColumnNumber());
                        case ';':
                            continue declarations;
                        default:
                            break;
                    }
                }
            }
        }

        return ruleSet;
    }

    /**
     * Skips whitespace and commas and returns null at '{'; otherwise it copies the text up to the
     * next ',' or '{' as one selector, spaces inside it included.
     */
    private CssSelector ParseSelector()
    {
        CssSelector selector = new CssSelector();

        CharRef ref = new CharRef();

        while (
            Read(ref) &&
                (
                    Character.isWhitespace(ref.ch)
                        || ref.ch == ','))
        {
        }
        ;

        switch (ref.ch)
        {
            case '}':
            case ';':
            throw new SyntaxError(
                "Invalid chars in selector",
                reader.getFilePath(),
                reader.getLineNumber(),
                reader.getColumnNumber());

            case '{':
                return null;

            default:
                break;
        }

        int start = getPosition();
        while (Read(ref))
        {
            switch (ref.ch)
            {
                case '}':
                case ';':
                    throw new SyntaxError(
                        "Invalid selector",
                        reader.getFilePath(),
                        reader.getLineNumber(),
                        reader.getColumnNumber());

                case '{':
                case ',':
                    selector.setValue(Copy(start));
                    // The '{' is put back so the next call sees it and returns null, ending the
                    // list; a ',' is consumed.
                    if (ref.ch == '{') PutBack();
                    return selector;

                default:
                    break;
            }
        }

        throw new UnexpectedEndOfFile(
            "Unclosed ruleset",
            reader.getFilePath(),
            reader.getLineNumber(),
            reader.getColumnNumber());
    }

    /**
     * Skips whitespace and stray ';' so empty declarations are ignored and returns null at '}';
     * otherwise it reads the name up to whitespace or ':' and the value through ParseValue.
     */
    private CssDeclaration ParseDeclaration()
    {
        CssDeclaration declaration = new CssDeclaration();

        CharRef ref = new CharRef();

        while (Read(ref) && (Character.isWhitespace(ref.ch) || ref.ch == ';'))
        {
        }
        ;

        switch (ref.ch)
        {
            case '{':
            case ':':
                throw new SyntaxError(
                    "Declaration missing property name",
                    reader.getFilePath(),
                    reader.getLineNumber(),
                    reader.getColumnNumber());

            case '}':
                return null;

            default:
                break;
        }

        int start = getPosition();

        while (Read(ref) && !Character.isWhitespace(ref.ch) && ref.ch != ':')
        {
            switch (ref.ch)
            {
                case '{':
                case ';':
                    throw new SyntaxError(
                        "Invalid CSS property name: " + Copy(start),
                        reader.getFilePath(),
                        reader.getLineNumber(),
                        reader.getColumnNumber());
                case '}':
                    // Put back so the recovery loop in ParseRuleSet reads this '}' and returns the
                    // rule set.
                    PutBack();
                    throw new SyntaxError(
                        "Invalid CSS property name: " + Copy(start),
                        reader.getFilePath(),
                        reader.getLineNumber(),
                        reader.getColumnNumber());
                default:
                    break;
            }
            ;
        }

        declaration.setProperty(Copy(start));

        // Whitespace is allowed between name and colon, so "fill : red" gives the property "fill".
        if (Character.isWhitespace(ref.ch))
        {
            while (Read(ref) && Character.isWhitespace(ref.ch))
            {
            }
            ;
        }

        if (ref.ch != ':')
        {
            // A ';' or '}' is put back for the same recovery: the caller resumes at the next
            // declaration or closes the rule set.
            if (ref.ch == ';' || ref.ch == '}') PutBack();

            throw new SyntaxError(
                "Expected <property> : <value>",
                reader.getFilePath(),
                reader.getLineNumber(),
                reader.getColumnNumber());
        }

        CssValueList value = ParseValue();
        declaration.setValue(value);
        return declaration;
    }

    /**
     * Keeps the value as raw text: everything from the first non-space character to the next ';'
     * or '}' becomes one CssString, so "stroke: #000 dashed;" yields "#000 dashed".
     */
    private CssValueList ParseValue()
    {
        CssValueList value = new CssValueList();

        CharRef ref = new CharRef();

        while (Read(ref) && Character.isWhitespace(ref.ch))
        {
        }
        ;

        switch (ref.ch)
        {
            case '{':
            case '}':
            case ';':
            case ':':
                throw new SyntaxError(
                    "Invalid char in CSS property value: '" + ref.ch + "'",
                    reader.getFilePath(),
                    reader.getLineNumber(),
                    reader.getColumnNumber());

            default:
                break;
        }

        int start = getPosition();

        while (Read(ref))
        {
            switch (ref.ch)
            {
                case ';':
                case '}':
                {
                    CssString any = new CssString();
                    any.setValue(Copy(start));
                    value.getValues().push_back(any);
                    // A '}' is put back because it also closes the rule set, which the next
                    // ParseDeclaration call then sees.
                    if (ref.ch == '}') PutBack();
                    return value;
                }

                case '{':
                    throw new SyntaxError(
                        "Invalid CSS property value: " + Copy(start),
                        reader.getFilePath(),
                        reader.getLineNumber(),
                        reader.getColumnNumber());

                default:
                    break;
            }
        }

        throw new UnexpectedEndOfFile(
            "Unclosed declaration",
            reader.getFilePath(),
            reader.getLineNumber(),
            reader.getColumnNumber());
    }

    /**
     * Creates the reader for this parse and reads top-level statements until input ends, skipping
     * whitespace and a byte order mark between them.
     */
    private CssStyleSheet ParseStyleSheet()
    {
        CssStyleSheet local_style_sheet = new CssStyleSheet();

        reader = new LineReader(filePath, source, ReadFilters);
        reader.setNormalizeWhiteSpace(true);

        {
            CharRef ref = new CharRef();

            while (Read(ref))
            {
                switch (ref.ch)
                {
                    case '\r':
                    case '\n':
                    case '\t':
                    case ' ':
                    case '\uFEFF':
                        break;

                    // The markers "<!--" and "-->" that CSS allows around style content are
                    // skipped; a '<' or '-' that does not start one is a SyntaxError.
                    case '<':
                        if (!Read(ref) || ref.ch != '!' ||
                            !Read(ref) || ref.ch != '-' ||
                            !Read(ref) || ref.ch != '-')
                            throw new SyntaxError(
                                "Expected \"<!--\"",
                                reader.getFilePath(),
                                reader.getLineNumber(),
                                reader.getColumnNumber());
                        break;

                    case '-':
                        if (!Read(ref) || ref.ch != '-' ||
                            !Read(ref) || ref.ch != '>')
                            throw new SyntaxError(
                                "Expected \"-->\"",
                                reader.getFilePath(),
                                reader.getLineNumber(),
                                reader.getColumnNumber());
                        break;

                    default:
                        try
                        {
                            // The statement's first character has just been read; ParseStatement
                            // checks it as the reader's current character.
                            CssStatement statement = ParseStatement();
                            local_style_sheet.getStatements().push_back(statement);
                        }
                        catch (ParseException ex)
                        {
                            errors.push_back(ex);
                            // After an error, input is skipped to the next '}' so parsing restarts
                            // after the broken rule.
                            while (Read(ref) && ref.ch != '}')
                            {
                            }
                            ;
                        }
                        break;

                }
            }
        }
        if (reader != null)
        {
        }

        // The reader and source are released once the sheet is built.
        reader = null;
        source = null;

        return local_style_sheet;
    }
}
