package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for episode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="episode">
 *   <complexContent>
 *     <extension base="{}temporal-constraint-type">
 *       <sequence>
 *         <element name="dispatch" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="macro-tpn-id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="state-constraint" type="{}state-constraint"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "episode", propOrder = {
    "dispatch",
    "macroTpnId",
    "stateConstraint"
})
public class Episode
    extends TemporalConstraint
{

    // Optional; null leaves the element out.
    protected String dispatch;
    // Optional id, kept as plain text; it is not checked as a reference.
    @XmlElement(name = "macro-tpn-id")
    protected String macroTpnId;
    // Required by the schema, but null until set or unmarshalled.
    @XmlElement(name = "state-constraint", required = true)
    protected StateConstraint stateConstraint;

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

    /**
     * Gets the value of the macroTpnId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMacroTpnId() {
        return macroTpnId;
    }

    /**
     * Sets the value of the macroTpnId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMacroTpnId(String value) {
        this.macroTpnId = value;
    }

    /**
     * Gets the value of the stateConstraint property.
     * 
     * @return
     *     possible object is
     *     {@link StateConstraint }
     *     
     */
    public StateConstraint getStateConstraint() {
        // May be null; check it before reading its wff.
        return stateConstraint;
    }

    /**
     * Sets the value of the stateConstraint property.
     * 
     * @param value
     *     allowed object is
     *     {@link StateConstraint }
     *     
     */
    public void setStateConstraint(StateConstraint value) {
        this.stateConstraint = value;
    }

}
