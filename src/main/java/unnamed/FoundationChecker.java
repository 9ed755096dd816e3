/*
 * Rejects an XML element unless at least one foundation it names is in a fixed set of required
 * versions. checkFoundation gathers Mode values from the element's own "foundation" attribute and
 * from the "name" attribute of each direct child element called "foundation". It then tests that
 * set against requiredVersions, and on failure uses describe to list the required versions in the
 * exception message. Names for which Mode.parse returns null are dropped.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Checks that an XML element names a supported foundation version.
 */
public class FoundationChecker {

   private static SortedSet requiredVersions = new TreeSet();
    
  static {
        // The static block replaces the set and puts in a single entry, so a document passes only
        // when one of its foundations matches Mode.VALUE_ONE under the TreeSet's ordering.
        requiredVersions = new TreeSet();
        requiredVersions.add(Mode.VALUE_ONE);
  }

  /**
   * Collects the foundations named by the element and its foundation children
   * and throws a VersionException if none of them is supported.
   */
  public static void checkFoundation( Element rootElement )
      throws VersionException
  {
      SortedSet foundations = collectFoundations( rootElement );
      
      // An element with no foundation attributes, or only unparseable ones, gives an empty set and
      // always fails here.
      if( !containsRequired( foundations )) {
          String description = describe( requiredVersions );
          throw new VersionException(
                "Portal cannot connect to Eclipse because the software in\n" +
                "use does not support Auto-version " + description + ".\n" +
                "Please contact your Acme Microwave Technical Help Desk." );
      }
      
  }


  /**
   * Joins the entries in sorted order with ", " between them, so a set of A and B gives "A, B". An
   * empty set gives an empty string.
   */
  public static String describe(SortedSet requirements)
  {
    StringBuffer body = new StringBuffer();

    for (Iterator iter = requirements.iterator(); iter.hasNext(); ) {
      if (body.length() > 0) {
        body.append(", ");
      }
      Object item = iter.next();
      body.append(item.toString());
    }
    return(body.toString());
  }

  private static boolean containsRequired( Set foundations ) {

      boolean result = false;
      
      Iterator it = foundations.iterator();
      while( it.hasNext()){
            Object foundation = it.next();
            // Stops at the first match, because one supported foundation is enough.
            if( requiredVersions.contains( foundation )){
                result = true;
                break;
            }
      } // End While
      
      return( result );
  }

  private static SortedSet collectFoundations( Element rootElement ) {

      TreeSet foundations = new TreeSet();
      
      addFoundations( rootElement, foundations );
      addChildFoundations( rootElement, foundations );
      
      return( foundations );
  }

  private static void addFoundations( Element entry, SortedSet foundations ) {
      addFoundation( entry.getAttribute( "foundation" ), foundations );
  }

  private static void addFoundation( Attribute foundationAttribute, Set foundations ){

      if( foundationAttribute != null ){
          String name = foundationAttribute.getValue();
          Mode foundation = Mode.parse( name );
          if( foundation != null ){
              foundations.add( foundation );
          } // End If
      } // End If
  }

  private static void addChildFoundations( Element entry, Set foundations ) {
      
      // Only direct children are scanned, not deeper descendants.
      List children = entry.getChildren();
      for (int i = 0; i < children.size(); i++) {
        Element child = (Element) children.get(i);
        // The element name must match exactly, including case.
        if( "foundation".equals( child.getName())){
            addFoundation( child.getAttribute( "name" ), foundations );
        } // End If
      } // End For
      
  }
}
