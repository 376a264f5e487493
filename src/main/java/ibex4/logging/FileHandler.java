package ibex4.logging;

import ibex4.exceptions.IbexException;
import ibex4.utils.helpers.ByteHelper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import system.IDisposable;

/**
 * FileHandler publishes LogMessages to a text file
 * 
 * Implements IDisposable for lightweight using/finally block
 */
public class FileHandler extends Handler implements IDisposable {
	
    private Formatter _formatter = new LoggingTextFormatter(); //default to a simple text formatter
    private OutputStream _outputStream;
    private boolean _flushEveryRecord = true;
    private static final String CR = "\n";
   
    private void openFile(String fileName) {
    	try {
			_outputStream = new FileOutputStream(fileName);
		} catch (Exception e) {
			throw new IbexException(e);
		}
    }
    
    /**
     * FileHandler constructor
     * @param fileName the name of the log file to publish to
     */
    public FileHandler(String fileName) {
    	openFile(fileName);
    }
    
    public FileHandler(String fileName, boolean flushEveryRecord) {
    	openFile(fileName);
    	_flushEveryRecord = flushEveryRecord;
    }

    /** Store a LogMessage in the log
     *
     * @param lr LogRecord to store.
     */
    @Override
    public synchronized void publish(LogRecord lr) {
        if (lr != null && _formatter != null && _outputStream != null) {
    		try {
    			String bytes = _formatter.format(lr);
   				ByteHelper.write(_outputStream, bytes);
    			ByteHelper.write(_outputStream, CR);
    			if (_flushEveryRecord){
    				_outputStream.flush();
    			}
    		} catch(Exception e){
    			throw new IbexException(e);
    		}
        }
    }

    @Override
    public void flush() {
    	if (_outputStream != null) {
    		try {
    			_outputStream.flush();
    		} catch (Exception e) {
    			throw new IbexException(e);
    		}
    	}
    }

    /**
     * Close underlying resource
     */
    @Override 
    public void close() {
    	Dispose();
    }

    /**
     * Implements IDisposable 
     */
    public void Dispose() {
    	if (_outputStream != null) {
    		try {
    			_outputStream.flush();
    			_outputStream.close();
    			_outputStream = null;
			} catch (Exception e) {
				//ignored
			}	
    	}
    }
}
