package tpn;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for decision-variable-type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="decision-variable-type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="controllable"/>
 *     &lt;enumeration value="uncontrollable"/>
 *     &lt;enumeration value="probabilistic"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "decision-variable-type")
@XmlEnum
public enum DecisionVariableType {

    @XmlEnumValue("controllable")
    CONTROLLABLE("controllable"),
    @XmlEnumValue("uncontrollable")
    UNCONTROLLABLE("uncontrollable"),
    @XmlEnumValue("probabilistic")
    PROBABILISTIC("probabilistic");
    private final String value;

    DecisionVariableType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case sensitive, so "Controllable" fails.
     */
    public static DecisionVariableType fromValue(String v) {
        for (DecisionVariableType c: DecisionVariableType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // A null or unknown string ends the loop and raises this exception; it is never mapped to
        // a default.
        throw new IllegalArgumentException(v);
    }

}
