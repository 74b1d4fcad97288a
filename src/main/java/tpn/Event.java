package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for event complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="event">
 *   <complexContent>
 *     <extension base="{}dispatchable-guarded-tn-member">
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "event")
public class Event
    extends DispatchableGuardedTnMember
{


}
