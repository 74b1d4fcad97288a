package tpn;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for duration complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="duration">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element name="bounded-duration">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="lower-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *                   <element name="upper-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="set-bounded-uncertain-duration">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <sequence>
 *                   <element name="lower-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *                   <element name="upper-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
 *                 </sequence>
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="probabilistic-uncertain-duration" type="{}distribution"/>
 *       </choice>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duration", propOrder = {
    "boundedDuration",
    "setBoundedUncertainDuration",
    "probabilisticUncertainDuration"
})
public class Duration {

    // The schema allows exactly one of these three elements; this class does not enforce that, so
    // more than one may be set and all of them get marshalled.
    @XmlElement(name = "bounded-duration")
    protected Duration.BoundedDuration boundedDuration;
    // Has the same shape as BoundedDuration; only the element name tells them apart.
    @XmlElement(name = "set-bounded-uncertain-duration")
    protected Duration.SetBoundedUncertainDuration setBoundedUncertainDuration;
    // Reuses the Distribution type for a probabilistic duration.
    @XmlElement(name = "probabilistic-uncertain-duration")
    protected Distribution probabilisticUncertainDuration;

    /**
     * Gets the value of the boundedDuration property.
     * 
     * @return
     *     possible object is
     *     {@link Duration.BoundedDuration }
     *     
     */
    public Duration.BoundedDuration getBoundedDuration() {
        // Null unless this choice was present; callers test each getter in turn to find the set
        // branch.
        return boundedDuration;
    }

    /**
     * Sets the value of the boundedDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration.BoundedDuration }
     *     
     */
    public void setBoundedDuration(Duration.BoundedDuration value) {
        this.boundedDuration = value;
    }

    /**
     * Gets the value of the setBoundedUncertainDuration property.
     * 
     * @return
     *     possible object is
     *     {@link Duration.SetBoundedUncertainDuration }
     *     
     */
    public Duration.SetBoundedUncertainDuration getSetBoundedUncertainDuration() {
        return setBoundedUncertainDuration;
    }

    /**
     * Sets the value of the setBoundedUncertainDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Duration.SetBoundedUncertainDuration }
     *     
     */
    public void setSetBoundedUncertainDuration(Duration.SetBoundedUncertainDuration value) {
        this.setBoundedUncertainDuration = value;
    }

    /**
     * Gets the value of the probabilisticUncertainDuration property.
     * 
     * @return
     *     possible object is
     *     {@link Distribution }
     *     
     */
    public Distribution getProbabilisticUncertainDuration() {
        return probabilisticUncertainDuration;
    }

    /**
     * Sets the value of the probabilisticUncertainDuration property.
     * 
     * @param value
     *     allowed object is
     *     {@link Distribution }
     *     
     */
    public void setProbabilisticUncertainDuration(Distribution value) {
        this.probabilisticUncertainDuration = value;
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
     *         <element name="lower-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *         <element name="upper-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "lowerBound",
        "upperBound"
    })
    public static class BoundedDuration {

        // Boxed, so a missing bound is null rather than 0; nothing checks that lower is not above
        // upper.
        @XmlElement(name = "lower-bound")
        protected Double lowerBound;
        // May be null; unboxing without a check throws.
        @XmlElement(name = "upper-bound")
        protected Double upperBound;

        /**
         * Gets the value of the lowerBound property.
         * 
         * @return
         *     possible object is
         *     {@link Double }
         *     
         */
        public Double getLowerBound() {
            return lowerBound;
        }

        /**
         * Sets the value of the lowerBound property.
         * 
         * @param value
         *     allowed object is
         *     {@link Double }
         *     
         */
        public void setLowerBound(Double value) {
            this.lowerBound = value;
        }

        /**
         * Gets the value of the upperBound property.
         * 
         * @return
         *     possible object is
         *     {@link Double }
         *     
         */
        public Double getUpperBound() {
            return upperBound;
        }

        /**
         * Sets the value of the upperBound property.
         * 
         * @param value
         *     allowed object is
         *     {@link Double }
         *     
         */
        public void setUpperBound(Double value) {
            this.upperBound = value;
        }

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
     *         <element name="lower-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *         <element name="upper-bound" type="{http://www.w3.org/2001/XMLSchema}double"/>
     *       </sequence>
     *     </restriction>
     *   </complexContent>
     * </complexType>
     * }</pre>
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "lowerBound",
        "upperBound"
    })
    public static class SetBoundedUncertainDuration {

        // Same rules as BoundedDuration: nullable, and the order of the bounds is unchecked.
        @XmlElement(name = "lower-bound")
        protected Double lowerBound;
        // May be null; unboxing without a check throws.
        @XmlElement(name = "upper-bound")
        protected Double upperBound;

        /**
         * Gets the value of the lowerBound property.
         * 
         * @return
         *     possible object is
         *     {@link Double }
         *     
         */
        public Double getLowerBound() {
            return lowerBound;
        }

        /**
         * Sets the value of the lowerBound property.
         * 
         * @param value
         *     allowed object is
         *     {@link Double }
         *     
         */
        public void setLowerBound(Double value) {
            this.lowerBound = value;
        }

        /**
         * Gets the value of the upperBound property.
         * 
         * @return
         *     possible object is
         *     {@link Double }
         *     
         */
        public Double getUpperBound() {
            return upperBound;
        }

        /**
         * Sets the value of the upperBound property.
         * 
         * @param value
         *     allowed object is
         *     {@link Double }
         *     
         */
        public void setUpperBound(Double value) {
            this.upperBound = value;
        }

    }

}
