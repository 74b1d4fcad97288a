package tpn;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TPN-feature-type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="TPN-feature-type">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="simple-temporal-constraints"/>
 *     &lt;enumeration value="contingent-temporal-constraints"/>
 *     &lt;enumeration value="simple-contingent-temporal-constraints"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "TPN-feature-type")
@XmlEnum
public enum TPNFeatureType {

    /**
     * Simple Temporal Constraints
     * 
     */
    @XmlEnumValue("simple-temporal-constraints")
    SIMPLE_TEMPORAL_CONSTRAINTS("simple-temporal-constraints"),

    /**
     * Contingent Temporal Constraints
     * 
     */
    @XmlEnumValue("contingent-temporal-constraints")
    CONTINGENT_TEMPORAL_CONSTRAINTS("contingent-temporal-constraints"),

    /**
     * Simple Contingent Temporal Constraints
     * 
     */
    @XmlEnumValue("simple-contingent-temporal-constraints")
    SIMPLE_CONTINGENT_TEMPORAL_CONSTRAINTS("simple-contingent-temporal-constraints");
    private final String value;

    /**
     * Each constant keeps the exact schema literal so that value() and fromValue() round-trip with
     * the XML text.
     */
    TPNFeatureType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. Null or an unknown literal matches nothing and throws
     * IllegalArgumentException carrying that string.
     */
    public static TPNFeatureType fromValue(String v) {
        for (TPNFeatureType c: TPNFeatureType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The message is just the rejected input, so an empty or null message means the input
        // itself was empty or null.
        throw new IllegalArgumentException(v);
    }

}
