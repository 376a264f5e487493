/*
 * Writes an XSL-FO document listing the font database, one table per key, to a PrintStream through
 * an OutputStreamWriter. writeListTo emits a fixed page header, walks every key of
 * FontDatabase.instance().getAll(), escapes and filters the name, then calls startTable for the
 * header row and writeFontRow for one row per filled style slot before closing the table. Text
 * builds up in the writer and reaches the stream only at the final flush, and write errors are
 * dropped silently.
 */
package ibex4.fontdatabase;

import ibex4.collections.IbexSortedList;
import ibex4.utils.DictionaryEntry;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.util.Iterator;

public class FontDatabaseLister
{

	private PrintStream _ps ;
	private OutputStreamWriter _writer ;

	public FontDatabaseLister ( PrintStream ps )
	{
		_ps = ps ;
		// The writer uses the platform default charset and buffers text, so writeListTo must reach
		// its final flush for the output to appear.
		_writer = new OutputStreamWriter(ps) ;
	}

	/**
	 * Each call writes the text plus a newline; an IOException is swallowed, so a failed write
	 * just loses that text.
	 */
	private void write ( String text )
	{
		try
		{
			_writer.write(text);
			_writer.write("\n");
		}
		catch ( IOException ex )
		{
		}
	}

	private void flush ( )
	{
		try
		{
			_writer.flush();
		}
		catch ( IOException e )
		{
		}
	}

	/**
	 * A null pattern lists every key. Otherwise the match is a case-sensitive substring test
	 * against the key after escaping, so a pattern with an ampersand must be written as "&amp;".
	 * Aliases from setFontSubstitution appear as their own tables.
	 */
	public void writeListTo( String pattern )
	{
		// A landscape A4 page (297mm by 210mm) with half-inch margins; every table goes into the
		// single flow bound to the body region.
		write ( "<fo:root xmlns:fo=\"http://www.w3.org/1999/XSL/Format\" >" ) ;
		write ( "  <fo:layout-master-set>" ) ;
		write ( "     <fo:simple-page-master master-name=\"page\" page-width=\"297mm\" page-height=\"210mm\" >" ) ;
		write ( "     \t<fo:region-body margin=\"0.5in\" region-name=\"body\"/>" ) ;
		write ( "     </fo:simple-page-master>" ) ;
		write ( "  </fo:layout-master-set>" ) ;
		write ( "  <fo:page-sequence master-reference=\"page\" font-family=\"arial,sans-serif\">" );
		write ( "  <fo:flow flow-name=\"body\">" ) ;

		if (pattern != null)
		{
			write ( "<fo:block space-before='3mm' space-after='3mm'>fonts matching pattern '"+ pattern+"' </fo:block>" ) ;
		}
		else
		{
			write ( "<fo:block space-before='3mm' space-after='3mm'>all available fonts</fo:block>" ) ;
		}

		FontDatabase fdb = FontDatabase.instance() ;
		IbexSortedList sl = fdb.getAll() ;
		// Reads the live shared list, so faces cached by getBestMatch fallbacks appear in their
		// slots as they stand.
		Iterator entryitr = sl.keySet().iterator() ;

		while ( entryitr.hasNext() ) {

			Object entrykey_unsafe = entryitr.next() ;
			// The key is cast to String below; every key FontDatabase stores is a string name.
			DictionaryEntry entry = new DictionaryEntry() ;
			entry.Key = entrykey_unsafe ;
			entry.Value = sl.get ( entry.Key ) ;
			String name = ( String ) entry.Key ;

			// escape every '&' and '<' for XML output
			if (name.indexOf("&") > -1 || name.indexOf("<") > -1)
			{
				// "a&b" becomes "a&amp;b".
				name = name.replace("&", "&amp;").replace("<", "&lt;") ;
			}

			// Example: with pattern "ar", "arial" is listed and "times" is skipped.
			if ((pattern != null) && (name == null || name.indexOf(pattern) <= -1))
				continue;

			FontList record = ( FontList ) entry.Value ;

			// The closing tags that follow match the table and table-body opened by startTable.
			startTable( record, name);

			writeFontRow(record, name);
			write ("</fo:table-body>");
			write ("</fo:table>" ) ;
		}


		write ("    </fo:flow>" ) ;
		write ("  </fo:page-sequence>" ) ;
		write ("</fo:root>" ) ;

		flush() ;

	}

	/**
	 * Five columns whose widths add up to 100% (15+5+30+25+25): family name, style marker, files,
	 * usage and example. The name cell spans five rows: this header row plus at most four style
	 * rows from writeFontRow.
	 */
	private void startTable(FontList record, String name)
	{
		write ("<fo:table font='10pt helvetica' border='.2pt solid black' space-after='3mm' keep-together='always'>" ) ;
		write ("<fo:table-column column-width='15%'/>" ) ;
		write ("<fo:table-column column-width='5%'/>" ) ;
		write ("<fo:table-column column-width='30%'/>" ) ;
		write ("<fo:table-column column-width='25%'/>" ) ;
		write ("<fo:table-column column-width='25%'/>" ) ;
		write ( "<fo:table-body>" ) ;

		write ("<fo:table-row keep-together='always'>");
		write ("<fo:table-cell number-rows-spanned='5' display-align='center' padding='3pt'>");
		write ("<fo:block text-align='center' display-align='center'>"+name+"<fo:block/>");
		write ("</fo:block>");
		write ("</fo:table-cell>");
		write ("<fo:table-cell padding='2pt'>");
		write ("<fo:block></fo:block>");
		write ("</fo:table-cell>");
		write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
		write ("<fo:block>file(s)</fo:block>");
		write ("</fo:table-cell>");
		write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
		write ("<fo:block>usage</fo:block>");
		write ("</fo:table-cell>");
		write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
		write ("<fo:block>example</fo:block>");
		write ("</fo:table-cell>");
		write ("</fo:table-row>");
	}

	/**
	 * Example: a type 2 entry with file f.ttc and collection index 2 writes "f.ttc" then "[2]";
	 * index 0 writes only the file name. Type 3 writes both file names split by an empty block,
	 * and any other type code, such as 1 for built-in logical fonts, leaves the block empty.
	 */
	private void writeFileNames(FontDatabaseEntry entry)
	{
		write ("<fo:block>");
		switch (entry.type)
		{
			case 2: // TrueType
				write ( entry.filename );
				if (entry.truetype_collection_index != 0)
					write ("[" + entry.truetype_collection_index + "]" );
				break ;
			case 3: // PostScript Type 1
				write ( entry.filename + "<fo:block/>" + entry.filename_pfm ) ;
				break ;
				default:
					break ;
		}
		write ("</fo:block>");
	}

	/**
	 * Writes one row per non-null slot, in the order roman, bold, italic, bold italic, marked r,
	 * b, i or bi. A slot sharing its entry with another, such as a family's first face stored as
	 * both roman and bold, shows the same files on both rows.
	 */
	private void writeFontRow (FontList record, String name)
	{
		if (record.roman != null)
		{
			// Usage is a font shorthand: size then name, quoted when the name has a space, so
			// "times new roman" gives 10pt 'times new roman'; the example cell uses it as its own
			// font attribute and so renders in that face.
			String usage = "10pt ";
			if (name.indexOf(" ") > -1)
				usage += "'" + name + "'";
			else
				usage += name ;
			write ("<fo:table-row keep-together='always'>");
			write ("<fo:table-cell font=\"italic 9pt times\" padding=\"2pt\"><fo:block text-align=\"right\">r</fo:block></fo:table-cell>" ) ;
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>") ;
			writeFileNames(record.roman) ;
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>" ) ;
			write ("<fo:block>" + usage + "</fo:block>");
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
			write ("<fo:block font=\""+usage+"\">"+usage+"</fo:block>");
			write ("</fo:table-cell>");
			write ( "</fo:table-row>" ) ;
		}

		if (record.bold != null)
		{
			write ("<fo:table-row keep-together='always'>");
			// Same layout as the roman row with "bold" in front, e.g. bold 10pt arial.
			String usage = "bold 10pt ";
			if (name.indexOf(" ") > -1)
				usage += "'" + name + "'";
			else
				usage += name ;

			write ("<fo:table-cell font=\"italic 9pt times\" padding=\"2pt\"><fo:block text-align=\"right\">b</fo:block></fo:table-cell>" ) ;
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>") ;
			writeFileNames(record.bold) ;
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>" ) ;
			write ("<fo:block>" + usage + "</fo:block>");
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
			write ("<fo:block font=\""+usage+"\">"+usage+"</fo:block>");
			write ( "</fo:table-cell>" ) ;

			write ("</fo:table-row>");
		}

		if (record.italic != null)
		{
			write ( "<fo:table-row keep-together='always'>" ) ;
			// Same layout with "italic" in front, e.g. italic 10pt arial.
			String usage = "italic 10pt ";
			if (name.indexOf(" ") > -1)
				usage += "'" + name + "'";
			else
				usage += name ;

			write ("<fo:table-cell font=\"italic 9pt times\" padding=\"2pt\"><fo:block text-align=\"right\">i</fo:block></fo:table-cell>" ) ;
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>") ;
			writeFileNames(record.italic) ;
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>" ) ;
			write ("<fo:block>" + usage + "</fo:block>");
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
			write ("<fo:block font=\""+usage+"\">"+usage+"</fo:block>");
			write ("</fo:table-cell>");
			write ("</fo:table-row>");
		}

		if (record.bolditalic != null)
		{
			write ("<fo:table-row keep-together='always'>");

			// Same layout with both style words in front, e.g. bold italic 10pt arial.
			String usage = "bold italic 10pt ";
			if (name.indexOf(" ") > -1)
				usage += "'" + name + "'";
			else
				usage += name ;

			write ("<fo:table-cell font=\"italic 9pt times\" padding=\"2pt\"><fo:block text-align=\"right\">bi</fo:block></fo:table-cell>" ) ;
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>") ;
			writeFileNames(record.bolditalic) ;
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>" ) ;
			write ("<fo:block>" + usage + "</fo:block>");
			write ("</fo:table-cell>");
			write ("<fo:table-cell border='.2pt solid black' padding='2pt'>");
			write ("<fo:block font=\""+usage+"\">"+usage+"</fo:block>");
			write ("</fo:table-cell>");
			write ("</fo:table-row>");
		}
	}
}
