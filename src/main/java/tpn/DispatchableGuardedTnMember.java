package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for dispatchable-guarded-tn-member complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="dispatchable-guarded-tn-member">
 *   <complexContent>
 *     <extension base="{}guarded-tn-member">
 *       <sequence>
 *         <element name="dispatch" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dispatchable-guarded-tn-member", propOrder = {
    "dispatch"
})
@XmlSeeAlso({
    // Lets the JAXB context know the Event subtype, so Event instances keep their type when
    // marshalled.
    Event.class
})
public class DispatchableGuardedTnMember
    extends GuardedTnMember
{

    // Optional element; null means it is left out of the XML.
    protected String dispatch;

    /**
     * Gets the value of the dispatch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDispatch() {
        return dispatch;
    }

    /**
     * Sets the value of the dispatch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDispatch(String value) {
        this.dispatch = value;
    }

}
