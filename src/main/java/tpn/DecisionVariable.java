package tpn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for decision-variable complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="decision-variable">
 *   <complexContent>
 *     <extension base="{}guarded-tn-member">
 *       <sequence>
 *         <element name="type">
 *           <simpleType>
 *             <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *               <enumeration value="controllable"/>
 *               <enumeration value="uncontrollable"/>
 *               <enumeration value="probabilistic"/>
 *             </restriction>
 *           </simpleType>
 *         </element>
 *         <element name="domain">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="domainval" maxOccurs="unbounded">
 *                     <complexType>
 *                       <complexContent>
 *                         <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           <sequence>
 *                             <element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *                             <element name="utility" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *                             <element name="probability" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
 *                           </sequence>
 *                         </restriction>
 *                       </complexContent>
 *                     </complexType>
 *                   </element>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "decision-variable", propOrder = {
		"type",
		"domain"
})
public class DecisionVariable
extends GuardedTnMember
{

	// Required in the schema, but JAXB does not enforce this on unmarshal unless validation is
	// turned on, so the field can still be null.
	@XmlElement(required = true)
	protected DecisionVariableType type;
	// Holds the list of allowed values; it may be null until set or unmarshalled.
	@XmlElement(required = true)
	protected DecisionVariable.Domain domain;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DecisionVariableType }
	 *     
	 */
	public DecisionVariableType getType() {
		// May return null when the element was absent from the input.
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DecisionVariableType }
	 *     
	 */
	public void setType(DecisionVariableType value) {
		this.type = value;
	}

	/**
	 * Gets the value of the domain property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link DecisionVariable.Domain }
	 *     
	 */
	public DecisionVariable.Domain getDomain() {
		// May return null; callers must check it before reading the values.
		return domain;
	}

	/**
	 * Sets the value of the domain property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link DecisionVariable.Domain }
	 *     
	 */
	public void setDomain(DecisionVariable.Domain value) {
		this.domain = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <sequence>
	 *         <element name="domainval" maxOccurs="unbounded">
	 *           <complexType>
	 *             <complexContent>
	 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 <sequence>
	 *                   <element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
	 *                   <element name="utility" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
	 *                   <element name="probability" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
	 *                 </sequence>
	 *               </restriction>
	 *             </complexContent>
	 *           </complexType>
	 *         </element>
	 *       </sequence>
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"domainval"
	})
	public static class Domain {

		// The schema needs at least one domainval, but an empty or null list is still possible in
		// memory.
		@XmlElement(required = true)
		protected List<DecisionVariable.Domain.Domainval> domainval;

		/**
		 * Gets the value of the domainval property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the domainval property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getDomainval().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link DecisionVariable.Domain.Domainval }
		 * 
		 * 
		 */
		public List<DecisionVariable.Domain.Domainval> getDomainval() {
			// Lazy creation means this getter never returns null, and JAXB can fill the same list
			// while unmarshalling.
			if (domainval == null) {
				domainval = new ArrayList<DecisionVariable.Domain.Domainval>();
			}
			// Returns the live list, so edits go straight into the object that will be marshalled.
			return this.domainval;
		}


		/**
		 * <p>Java class for anonymous complex type.
		 * 
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * 
		 * <pre>{@code
		 * <complexType>
		 *   <complexContent>
		 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       <sequence>
		 *         <element name="value" type="{http://www.w3.org/2001/XMLSchema}string"/>
		 *         <element name="utility" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
		 *         <element name="probability" type="{http://www.w3.org/2001/XMLSchema}double" minOccurs="0"/>
		 *       </sequence>
		 *     </restriction>
		 *   </complexContent>
		 * </complexType>
		 * }</pre>
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
				"value",
				"utility",
				"probability"
		})
		public static class Domainval {

			// The value string is what a DecisionVariableEquals value is compared against.
			@XmlElement(required = true)
			protected String value;
			// Optional in the schema; a null utility means the element was omitted, not zero.
			protected Double utility;
			// Optional; a null probability means none was given, so callers must not unbox it
			// without a null check.
			protected Double probability;

			/**
			 * Gets the value of the value property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link String }
			 *     
			 */
			public String getValue() {
				// May be null if the object was built by hand and never set.
				return value;
			}

			/**
			 * Sets the value of the value property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *     
			 */
			public void setValue(String value) {
				this.value = value;
			}

			/**
			 * Gets the value of the utility property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link Double }
			 *     
			 */
			public Double getUtility() {
				// Returns the boxed value; unboxing null throws NullPointerException.
				return utility;
			}

			/**
			 * Sets the value of the utility property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link Double }
			 *     
			 */
			public void setUtility(Double value) {
				this.utility = value;
			}

			/**
			 * Gets the value of the probability property.
			 * 
			 * @return
			 *     possible object is
			 *     {@link Double }
			 *     
			 */
			public Double getProbability() {
				// Returns the boxed value; unboxing null throws NullPointerException.
				return probability;
			}

			/**
			 * Sets the value of the probability property.
			 * 
			 * @param value
			 *     allowed object is
			 *     {@link Double }
			 *     
			 */
			public void setProbability(Double value) {
				this.probability = value;
			}

		}

	}

}
