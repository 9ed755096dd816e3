/*
 * Builds an HTTP URL from the address followed by a version XML path and downloads the response
 * body as one string.
 */
package unnamed;

public class HttpVersionSource implements VersionSource {

  public String fetchVersion(AddressValue address) throws Exception {
    StringBuffer url = new StringBuffer();
    url.append("http://");
    url.append(address);
    url.append("/");
    url.append("version.xml");
    HttpDownloader downloader = new HttpDownloader();
    return downloader.downloadToString(url.toString());
  }
}
