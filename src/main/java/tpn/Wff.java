package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for wff complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="wff">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="boolean-constant" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="boolean-expression" type="{http://mers.csail.mit.edu/tpn}wff-boolean-expression"/>
 *         &lt;element name="and" type="{http://mers.csail.mit.edu/tpn}wff-list"/>
 *         &lt;element name="or" type="{http://mers.csail.mit.edu/tpn}wff-list"/>
 *         &lt;element name="not">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="wff" type="{http://mers.csail.mit.edu/tpn}wff"/>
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
@XmlType(name = "wff", propOrder = {
    "booleanConstant",
    "booleanExpression",
    "and",
    "or",
    "not"
})
public class Wff {

    // The Boolean wrapper lets null mean the element is absent. Exactly one of the five fields
    // should be set, since the schema is a choice, but nothing here checks it.
    @XmlElement(name = "boolean-constant")
    protected Boolean booleanConstant;
    @XmlElement(name = "boolean-expression")
    protected WffBooleanExpression booleanExpression;
    // and, or and not are element names taken from the field names; they are legal field names in
    // Java because they are not keywords.
    protected WffList and;
    protected WffList or;
    // The nesting is recursive: Not holds one Wff, and WffList holds many, so deep expressions
    // become deep object trees.
    protected Not not;

    /**
	 * Gets the value of the booleanConstant property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isBooleanConstant() {
        // Named isBooleanConstant because the type is Boolean; it may return null, so unboxing it
        // directly can throw NullPointerException.
        return booleanConstant;
    }

    /**
	 * Sets the value of the booleanConstant property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setBooleanConstant(Boolean value) {
        this.booleanConstant = value;
    }

    /**
	 * Gets the value of the booleanExpression property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link WffBooleanExpression }
	 *     
	 */
	public WffBooleanExpression getBooleanExpression() {
        return booleanExpression;
    }

    /**
	 * Sets the value of the booleanExpression property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link WffBooleanExpression }
	 *     
	 */
	public void setBooleanExpression(WffBooleanExpression value) {
        this.booleanExpression = value;
    }

    /**
	 * Gets the value of the and property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link WffList }
	 *     
	 */
	public WffList getAnd() {
        return and;
    }

    /**
	 * Sets the value of the and property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link WffList }
	 *     
	 */
	public void setAnd(WffList value) {
        this.and = value;
    }

    /**
	 * Gets the value of the or property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link WffList }
	 *     
	 */
	public WffList getOr() {
        return or;
    }

    /**
	 * Sets the value of the or property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link WffList }
	 *     
	 */
	public void setOr(WffList value) {
        this.or = value;
    }

    /**
	 * Gets the value of the not property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Not }
	 *     
	 */
	public Not getNot() {
        return not;
    }

    /**
	 * Sets the value of the not property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Not }
	 *     
	 */
	public void setNot(Not value) {
        this.not = value;
    }


    /**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="wff" type="{http://mers.csail.mit.edu/tpn}wff"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "wff"
    })
    public static class Not {

        // Exactly one inner formula is required; a null wff marshals as an empty not element,
        // which is invalid against the schema.
        @XmlElement(required = true)
        protected Wff wff;

        /**
		 * Gets the value of the wff property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link Wff }
		 *     
		 */
		public Wff getWff() {
            return wff;
        }

        /**
		 * Sets the value of the wff property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link Wff }
		 *     
		 */
		public void setWff(Wff value) {
            this.wff = value;
        }

    }

}
