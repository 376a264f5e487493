package ibex4.formattingobjects;

/**
 * What a page master selection knows about the page about to be made: its number, and whether it
 * is the first or last page of the sequence or a blank page.
 */
public class StateSummary
{
	private int _logical_page_number;
	private boolean _is_first_page_in_sequence = true;
	private boolean _is_last_page_in_sequence;
	private boolean _is_blank_page;

	public void setLogicalPageNumber(int value)
	{
		_logical_page_number = value;
	}

	public boolean isOddPage()
	{
		return (_logical_page_number % 2) != 0;
	}

	public void setIsFirstPageInSequence(boolean value)
	{
		_is_first_page_in_sequence = value;
	}

	public boolean isFirstPageInPageSequence()
	{
		return _is_first_page_in_sequence;
	}

	public void setIsLastPageInSequence(boolean value)
	{
		_is_last_page_in_sequence = value;
	}

	public boolean isLastPageInPageSequence()
	{
		return _is_last_page_in_sequence;
	}

	public void setIsBlankPage(boolean value)
	{
		_is_blank_page = value;
	}

	public boolean isBlankPage()
	{
		return _is_blank_page;
	}

	/**
	 * Once a page has been made for the sequence, later pages are no longer its first page.
	 */
	public void updateForNewPageCreation()
	{
		_is_first_page_in_sequence = false;
	}
}
