package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for temporal-constraint complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="temporal-constraint">
 *   &lt;complexContent>
 *     &lt;extension base="{http://mers.csail.mit.edu/tpn}guarded-TN-member">
 *       &lt;sequence>
 *         &lt;element name="to-event" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *         &lt;element name="from-event" type="{http://www.w3.org/2001/XMLSchema}IDREF"/>
 *         &lt;element name="duration">
 *           &lt;simpleType>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;/restriction>
 *           &lt;/simpleType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "temporal-constraint", propOrder = {
    "toEvent",
    "fromEvent",
    "duration"
})
@XmlSeeAlso({
    // Episode is listed so the JAXB context knows the subclass and can marshal an Episode placed
    // where a TemporalConstraint is expected, using xsi:type.
    Episode.class
})
public class TemporalConstraint
    extends GuardedTnMember
{

    // The schema puts to-event before from-event, and propOrder follows it; swapping these breaks
    // element order on output.
    @XmlElement(name = "to-event", required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object toEvent;
    // Both endpoints are ID references, so the referenced events must be present with matching IDs
    // in the same unmarshalled document.
    @XmlElement(name = "from-event", required = true)
    @XmlIDREF
    @XmlSchemaType(name = "IDREF")
    protected Object fromEvent;
    // Required in the schema, but nothing in the setter enforces it; a null duration is simply
    // left out when marshalled.
    @XmlElement(required = true)
    protected Duration duration;

    /**
	 * Gets the value of the toEvent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getToEvent() {
        return toEvent;
    }

    /**
	 * Sets the value of the toEvent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setToEvent(Object value) {
        this.toEvent = value;
    }

    /**
	 * Gets the value of the fromEvent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Object }
	 *     
	 */
	public Object getFromEvent() {
        return fromEvent;
    }

    /**
	 * Sets the value of the fromEvent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Object }
	 *     
	 */
	public void setFromEvent(Object value) {
        this.fromEvent = value;
    }

    /**
	 * Gets the value of the duration property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Duration }
	 *     
	 */
	public Duration getDuration() {
        return duration;
    }

    /**
	 * Sets the value of the duration property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Duration }
	 *     
	 */
	public void setDuration(Duration value) {
        this.duration = value;
    }

}
