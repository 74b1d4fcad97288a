/**
 * Puts every JAXB-mapped element in this package into the namespace below, qualifying local
 * elements too.
 */
@XmlSchema(namespace = "http://mers.csail.mit.edu/tpn", elementFormDefault = XmlNsForm.QUALIFIED)
package tpn;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
