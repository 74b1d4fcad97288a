package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-variable complex type. Its content is not read, so it holds no members.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-variable")
public class StateVariable {

}
