package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for guard complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="guard">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element name="boolean-constant" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="decision-variable-equals" type="{}decision-variable-equals"/>
 *         <element name="state-variable-guard" type="{}state-variable-guard-boolean-expr"/>
 *         <element name="and" type="{}guard-list"/>
 *         <element name="or" type="{}guard-list"/>
 *         <element name="not">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element ref="{}guard"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </choice>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "guard", propOrder = {
    "booleanConstant",
    "decisionVariableEquals",
    "stateVariableGuard",
    "and",
    "or",
    "not"
})
public class Guard {

    // The schema makes these six fields a choice; only one should be non-null, but setters do not
    // clear the others.
    @XmlElement(name = "boolean-constant")
    protected Boolean booleanConstant;
    @XmlElement(name = "decision-variable-equals")
    protected DecisionVariableEquals decisionVariableEquals;
    @XmlElement(name = "state-variable-guard")
    protected StateVariableGuardBooleanExpr stateVariableGuard;
    // Element names default to the field names "and", "or" and "not".
    protected GuardList and;
    protected GuardList or;
    // Not wraps a single nested guard, so guards can nest to any depth.
    protected Guard.Not not;

    /**
     * Gets the value of the booleanConstant property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isBooleanConstant() {
        // Returns a boxed Boolean: null means this branch was not chosen, not false.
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
     * Gets the value of the decisionVariableEquals property.
     * 
     * @return
     *     possible object is
     *     {@link DecisionVariableEquals }
     *     
     */
    public DecisionVariableEquals getDecisionVariableEquals() {
        // Null unless this guard is a decision-variable test.
        return decisionVariableEquals;
    }

    /**
     * Sets the value of the decisionVariableEquals property.
     * 
     * @param value
     *     allowed object is
     *     {@link DecisionVariableEquals }
     *     
     */
    public void setDecisionVariableEquals(DecisionVariableEquals value) {
        this.decisionVariableEquals = value;
    }

    /**
     * Gets the value of the stateVariableGuard property.
     * 
     * @return
     *     possible object is
     *     {@link StateVariableGuardBooleanExpr }
     *     
     */
    public StateVariableGuardBooleanExpr getStateVariableGuard() {
        return stateVariableGuard;
    }

    /**
     * Sets the value of the stateVariableGuard property.
     * 
     * @param value
     *     allowed object is
     *     {@link StateVariableGuardBooleanExpr }
     *     
     */
    public void setStateVariableGuard(StateVariableGuardBooleanExpr value) {
        this.stateVariableGuard = value;
    }

    /**
     * Gets the value of the and property.
     * 
     * @return
     *     possible object is
     *     {@link GuardList }
     *     
     */
    public GuardList getAnd() {
        return and;
    }

    /**
     * Sets the value of the and property.
     * 
     * @param value
     *     allowed object is
     *     {@link GuardList }
     *     
     */
    public void setAnd(GuardList value) {
        this.and = value;
    }

    /**
     * Gets the value of the or property.
     * 
     * @return
     *     possible object is
     *     {@link GuardList }
     *     
     */
    public GuardList getOr() {
        return or;
    }

    /**
     * Sets the value of the or property.
     * 
     * @param value
     *     allowed object is
     *     {@link GuardList }
     *     
     */
    public void setOr(GuardList value) {
        this.or = value;
    }

    /**
     * Gets the value of the not property.
     * 
     * @return
     *     possible object is
     *     {@link Guard.Not }
     *     
     */
    public Guard.Not getNot() {
        return not;
    }

    /**
     * Sets the value of the not property.
     * 
     * @param value
     *     allowed object is
     *     {@link Guard.Not }
     *     
     */
    public void setNot(Guard.Not value) {
        this.not = value;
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
     *         <element ref="{}guard"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "guard"
    })
    public static class Not {

        // Required; a null inner guard is still possible when built in code.
        @XmlElement(required = true)
        protected Guard guard;

        /**
         * Gets the value of the guard property.
         * 
         * @return
         *     possible object is
         *     {@link Guard }
         *     
         */
        public Guard getGuard() {
            return guard;
        }

        /**
         * Sets the value of the guard property.
         * 
         * @param value
         *     allowed object is
         *     {@link Guard }
         *     
         */
        public void setGuard(Guard value) {
            this.guard = value;
        }

    }

}
