package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for state-variable-value-at complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="state-variable-value-at">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="variable" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *         &lt;element name="event" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "state-variable-value-at", propOrder = {
    "variable",
    "event"
})
public class StateVariableValueAt {

    // Marshalled by reference: the value is written as the ID of the object it points to, so that
    // object must carry an XmlID and be marshalled elsewhere in the same document, or the
    // reference cannot resolve.
    @XmlElement(required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object variable;
    // The event is also held by ID reference and is typed Object, so any class with an XmlID field
    // may be bound here; callers must cast after reading.
    @XmlElement(required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object event;

    /**
	 * Gets the value of the variable property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getVariable() {
        return variable;
    }

    /**
	 * Sets the value of the variable property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setVariable(Object value) {
        this.variable = value;
    }

    /**
	 * Gets the value of the event property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getEvent() {
        return event;
    }

    /**
	 * Sets the value of the event property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setEvent(Object value) {
        this.event = value;
    }

}
