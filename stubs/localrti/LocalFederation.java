// Stand-in for an RTI: one federation execution inside this process, with no
// network, so that the proxy ambassadors can run between federates in one JVM.
package localrti;

import hla.rti.AttributeHandle;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeHandleValueMap;
import hla.rti.InteractionClassHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassHandle;
import hla.rti.ObjectInstanceHandle;
import hla.rti.ParameterHandle;
import hla.rti.ParameterHandleValueMap;
import hla.rti.RTIinternalError;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One federation execution, made from a FOM: gives each class, parameter and
 * attribute name its handle, and holds the joined federates' ambassadors and
 * the registered object instances.
 */
public class LocalFederation {

  // Class handles by "objectClass:" or "interactionClass:" and the name
  private Map classHandles = new HashMap();

  // For each class handle, its attribute or parameter handles by name
  private Map memberHandles = new HashMap();

  private int handleCount;

  // The LocalRTIambassadors of the joined federates
  Vector federates = new Vector();

  // The registering LocalRTIambassador of each object instance, by handle
  Map instanceOwners = new HashMap();

  // The names of the registered object instances
  Set instanceNames = new HashSet();

  /**
   * Creates the federation execution of a FOM: objectClass elements with
   * attribute children and interactionClass elements with parameter
   * children, each named by its name attribute.
   *
   * @param fom - the FOM document
   * @throws RTIinternalError if the FOM cannot be read
   */
  public LocalFederation(URL fom) throws RTIinternalError {

    try {
      Element model = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(fom.openStream()).getDocumentElement();
      // getElementsByTagName also finds nested objectClass elements, but each class gets only its
      // own attribute children. In this stub, a subclass therefore has no handles for its parent's
      // attributes, unlike an RTI, where subclasses inherit them.
      defineClasses(model.getElementsByTagName("objectClass"), "attribute");
      defineClasses(model.getElementsByTagName("interactionClass"),
          "parameter");
    } catch (Exception e) {
      throw new RTIinternalError(e.toString());
    }
  }

  private void defineClasses(NodeList classes, String memberTag) {

    for (int i = 0; i < classes.getLength(); i++) {
      Element element = (Element) classes.item(i);
      Handle classHandle = newHandle();
      classHandles.put(element.getTagName() + ":" + element.getAttribute("name"),
          classHandle);
      Map members = new HashMap();
      for (Node child = element.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        if (memberTag.equals(child.getNodeName())) {
          members.put(((Element) child).getAttribute("name"), newHandle());
        }
      }
      memberHandles.put(classHandle, members);
    }
  }

  Handle newHandle() {

    return new Handle(++handleCount);
  }

  Handle classHandle(String tag, String name) throws NameNotFound {

    return found((Handle) classHandles.get(tag + ":" + name), name);
  }

  Handle memberHandle(Object classHandle, String name) throws NameNotFound {

    Map members = (Map) memberHandles.get(classHandle);
    return found(members == null ? null : (Handle) members.get(name), name);
  }

  private static Handle found(Handle handle, String name) throws NameNotFound {

    if (handle == null) {
      throw new NameNotFound(name);
    }
    return handle;
  }

  /** A handle of any kind; each is made once, so they compare as objects. */
  static class Handle implements AttributeHandle, InteractionClassHandle,
      ObjectClassHandle, ObjectInstanceHandle, ParameterHandle {

    private int value;

    Handle(int value) {

      this.value = value;
    }

    public String toString() {

      return String.valueOf(value);
    }
  }

  static class HandleSet extends HashSet implements AttributeHandleSet {
  }

  static class HandleValueMap extends HashMap
      implements AttributeHandleValueMap, ParameterHandleValueMap {

    HandleValueMap(int capacity) {

      super(capacity);
    }
  }
}
