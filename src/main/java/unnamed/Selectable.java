package unnamed;

/**
    A selectable object.
 **/
public interface Selectable
   extends Comparable, TreeNode2, Provider, CircuitSource, BaseSettings, 
           DomainListener, StatusSource 
{
   /**
      Equivalent to equals, but always takes an Object.
    **/
   boolean matches(Object candidate);   
   /**
      Call to set the underlying source.
    **/
   void setSource(ChangeListener2 source);
}
