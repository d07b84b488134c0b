/*
 * Adapts a NfeCabecMsgE bean to Axiom's data source contract. Its XML is produced only when the
 * surrounding tree is written, by calling back into the owner with the stored factory.
 */
package br.com.zenronor.nfe.service.impl.nferetrecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeCabecMsgEDataSource extends ADBDataSource {
    final NfeRetRecepcao2Stub.NfeCabecMsgE owner;
    private final OMFactory factory;

    NfeCabecMsgEDataSource(NfeRetRecepcao2Stub.NfeCabecMsgE owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The owner's fixed MY_QNAME names the element. The superclass stores the qName passed to
        // the constructor, but it does not change the name written here.
        owner.serialize(NfeRetRecepcao2Stub.NfeCabecMsgE.MY_QNAME, this.factory, xmlWriter);
    }

}
