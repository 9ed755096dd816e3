/*
 * Mutable holder for one route: a from address, a to address, a ResolvableName and a via address,
 * all four used in equality and hashing.
 */
package unnamed;

public class RouteData {

  private AddressValue from;
  private AddressValue to;
  private ResolvableName route;
  private AddressValue via;


  /**
   * All four values are checked by Assertions2.requireNonNull. The setters repeat no check, yet
   * equals and hashCode call methods on every field.
   */
  public RouteData(AddressValue from, AddressValue to, ResolvableName route, AddressValue via) {
    Assertions2.requireNonNull(from, to, route, via);
    this.from = from;
    this.to = to;
    this.route = route;
    this.via = via;
  }


  public AddressValue getFrom() {
    return from;
  }


  public AddressValue getTo() {
    return to;
  }


  public ResolvableName getRoute() {
    return route;
  }


  public AddressValue getVia() {
    return via;
  }


  public void setFrom(AddressValue from) {
    this.from = from;
  }


  public void setTo(AddressValue to) {
    this.to = to;
  }


  public void setRoute(ResolvableName route) {
    this.route = route;
  }


  public void setVia(AddressValue via) {
    this.via = via;
  }


  /**
   * Produces text such as "RouteData[ a; b; c; d ]", using each part's own toString.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append("RouteData[ ");
    sb.append(from);
    sb.append("; ");
    sb.append(to);
    sb.append("; ");
    sb.append(route);
    sb.append("; ");
    sb.append(via);
    sb.append(" ]");
    return sb.toString();
  }


  /**
   * Uses instanceof, so a subclass instance can equal a RouteData. Fields are compared in a
   * different order than hashCode combines them, but the same four are covered.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RouteData)) {
      return false;
    }
    RouteData other = (RouteData) o;
    if (!from.equals(other.from)) {
      return false;
    }
    if (!route.equals(other.route)) {
      return false;
    }
    if (!via.equals(other.via)) {
      return false;
    }
    if (!to.equals(other.to)) {
      return false;
    }
    return true;
  }


  /**
   * Combines the four hashes with factor 29. For hashes 1, 2, 3 and 4 the result is
   * ((1*29+2)*29+3)*29+4 = 26162. Because the fields are mutable, changing one after storing the
   * object in a hash-based collection changes its hash.
   */
  public int hashCode() {
    int result = from.hashCode();
    result = 29 * result + to.hashCode();
    result = 29 * result + route.hashCode();
    result = 29 * result + via.hashCode();
    return result;
  }
}
