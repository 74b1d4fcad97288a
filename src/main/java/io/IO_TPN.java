/*
 * Reads and writes Tpns collections as XML files using JAXB. Loading parses through a StAX reader
 * with DTD and external-entity support turned off, and rethrows I/O or stream errors as
 * JAXBException so callers handle one checked exception. Saving writes indented XML; a single Tpn
 * is wrapped in a new Tpns first, so both save paths write the same root element that loading
 * expects.
 */
package io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import tpn.Tpn;
import tpn.Tpns;

public class IO_TPN {

    public static Tpns loadTPNsFromFile(String filename) throws JAXBException {
        JAXBContext jaxbContext = JAXBContext.newInstance(Tpns.class);
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

        // Parse through a reader that resolves no DTDs or external entities
        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
        // Both properties are set before the reader is created, because the factory applies them
        // only to readers it makes afterwards.
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        try (InputStream inputStream = new FileInputStream(filename)) {
            XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
            return (Tpns) unmarshaller.unmarshal(xmlStreamReader);
        } catch (IOException | XMLStreamException e) {
            throw new JAXBException(e);
        }
    }

    public static void saveTPNs(Tpns tpns_to_save, String filename) throws JAXBException {
        File file = new File(filename);
        JAXBContext jaxbContext = JAXBContext.newInstance(Tpns.class);
        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

        // Indentation only affects readability of the file, not what loading reads back.
        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // Marshalling to a File creates the file or overwrites any existing one.
        jaxbMarshaller.marshal(tpns_to_save, file);
    }
    
    public static void saveTPN(Tpn tpn_to_save, String filename) throws JAXBException {
        Tpns wrapperTPNs = new Tpns();
        wrapperTPNs.getTpn().add(tpn_to_save);        
        saveTPNs(wrapperTPNs, filename);
    }
}
