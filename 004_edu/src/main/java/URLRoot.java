/**
 * Empty public class whose only member is a no-argument constructor.
 */
public class URLRoot {

  public URLRoot(){}

}
