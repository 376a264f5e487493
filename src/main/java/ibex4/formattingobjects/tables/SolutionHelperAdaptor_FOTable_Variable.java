/*
 * Base for split helpers of variable-header tables. It keeps a typed reference to the table and,
 * unlike the fixed base, reports headers as not fixed and always requests split code.
 */
package ibex4.formattingobjects.tables;

public class SolutionHelperAdaptor_FOTable_Variable extends SolutionHelperAdaptor_FOTable {
    protected FOTableWithVariableHeaders _var_table;
    public SolutionHelperAdaptor_FOTable_Variable(FOTableWithVariableHeaders block) {
        super(block);
        _var_table=block;
    }

    public boolean getHeadersAreFixed() {
        return false;
    }

    public boolean getAlwaysUseSplitCode() {
        return true;
    }

}
