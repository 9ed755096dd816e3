package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A simple HttpDownloader that copies the content of a URL
 * into a file or a string.
 */
public final class HttpDownloader {

    private HttpURLConnection connection = null;
    private BufferedInputStream input;
    private BufferedOutputStream output;
    private InputStream rawStream;

    private long timeoutMillis = 30000;

    public File downloadToDirectory(String url, String localDirectory)
            throws Exception {
        try {
            String fileName;
            if (url.indexOf("/") > 0)
                fileName = url.substring(url.lastIndexOf("/") + 1);
            else
                fileName = url;

            return downloadToFile(url, localDirectory + File.separator
                    + fileName);
        } catch (FileNotFoundException e) {
            throw new ResourceNotFoundException();
        }
    }

    public File downloadToFile(String srcUrl, String destFilePath)
            throws Exception {
        OutputStream out = new FileOutputStream(destFilePath);
        transfer(srcUrl, out);
        return new File(destFilePath);
    }

    public String downloadToString(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        transfer(url, out);
        String result = out.toString();
        out.close();
        return result;
    }

    /**
     * Same as downloadToString.
     * 
     * @throws Exception
     */
    public String fetchString(String url) throws Exception {
        return downloadToString(url);
    }

    public void disconnect() {
        if (connection != null) {
            try {          
                    closeStreams();
            } catch (IOException e) {
                e.printStackTrace();
            }
            connection.disconnect();
            connection = null;
        }
    }

    private void transfer(String url, OutputStream out)
            throws FileNotFoundException, MalformedURLException, IOException,
            ConnectException {
        input = null;
        output = null;
        rawStream = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.connect();
            rawStream = connection.getInputStream();
            input = new BufferedInputStream(rawStream);
            output = new BufferedOutputStream(out);
            StreamCopier r = new StreamCopier(input, output);
            Thread copyThread = new Thread(r);
            copyThread.start();
            
            long timeout = nextDeadline();
            
            // Poll the copy thread; fail if it reports an error or makes
            // no progress within one timeout period.
            for(;;) {
            	
            	if (r.hasFailed()) {
            		throw new ConnectException();
            	}
                if (r.isDone()) {
                	return;
                }
                
                if (System.currentTimeMillis() > timeout){
                    if ( ! r.hasProgressed()){
                        throw new ConnectException();
                    }
                    timeout = nextDeadline();
                }
            	pause();

            }
            
        } finally {           
                closeStreams();            
        }
    }
    
    private long nextDeadline() {
        return System.currentTimeMillis() + timeoutMillis;
    }

    private void closeStreams() throws IOException {
    	if (output != null) {
    		output.flush();  
    		output.close();
    	}
    	if (input != null) {
    		input.close();
    	}

    	if (rawStream != null) {
    		rawStream.close();
    	}
    }
    
    private void pause() {
        try {
            Thread.sleep(100);
        } catch (Exception e) {
        }
    }

}
