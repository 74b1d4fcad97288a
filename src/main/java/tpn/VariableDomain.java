package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for variable-domain complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="variable-domain">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="finite-domain">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="type">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                         &lt;enumeration value="boolean"/>
 *                         &lt;enumeration value="integer"/>
 *                         &lt;enumeration value="string"/>
 *                         &lt;enumeration value="date"/>
 *                         &lt;enumeration value="time"/>
 *                         &lt;enumeration value="duration"/>
 *                         &lt;enumeration value="datetime"/>
 *                         &lt;enumeration value="price"/>
 *                         &lt;enumeration value="transaction-id"/>
 *                         &lt;enumeration value="location"/>
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/element>
 *                   &lt;choice>
 *                     &lt;element name="single-interval" type="{http://mers.csail.mit.edu/tpn}interval"/>
 *                     &lt;element name="set" type="{http://mers.csail.mit.edu/tpn}set-type"/>
 *                   &lt;/choice>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="continuous-domain">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="minimum" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *                   &lt;element name="maximum" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *                   &lt;element name="mean" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *                   &lt;element name="median" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *                   &lt;element name="mode" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *                   &lt;element name="standard-deviation" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "variable-domain", propOrder = {
    "finiteDomain",
    "continuousDomain"
})
public class VariableDomain {

    // The schema allows only one of finite-domain or continuous-domain. The class holds both
    // fields and does not enforce that rule, so a caller setting both produces invalid XML.
    @XmlElement(name = "finite-domain")
    protected FiniteVariableDomain finiteDomain;
    // Null when the finite form is used; readers should check which of the two fields is non-null.
    @XmlElement(name = "continuous-domain")
    protected ContinuousVariableDomain continuousDomain;

    /**
	 * Gets the value of the finiteDomain property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link FiniteVariableDomain }
	 *     
	 */
	public FiniteVariableDomain getFiniteDomain() {
        return finiteDomain;
    }

    /**
	 * Sets the value of the finiteDomain property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link FiniteVariableDomain }
	 *     
	 */
	public void setFiniteDomain(FiniteVariableDomain value) {
        this.finiteDomain = value;
    }

    /**
	 * Gets the value of the continuousDomain property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ContinuousVariableDomain }
	 *     
	 */
	public ContinuousVariableDomain getContinuousDomain() {
        return continuousDomain;
    }

    /**
	 * Sets the value of the continuousDomain property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ContinuousVariableDomain }
	 *     
	 */
	public void setContinuousDomain(ContinuousVariableDomain value) {
        this.continuousDomain = value;
    }

}
