/*
 * Defers writing a NfeDadosMsg element until Axiom serializes the tree. At that point the stream
 * writer goes to the owning bean, together with the factory captured at construction.
 */
package br.com.zenronor.nfe.service.impl.nferetrecepcao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeDadosMsgDataSource extends ADBDataSource {
    final NfeRetRecepcao2Stub.NfeDadosMsg owner;
    private final OMFactory factory;

    NfeDadosMsgDataSource(NfeRetRecepcao2Stub.NfeDadosMsg owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element is always named by NfeDadosMsg.MY_QNAME. Whatever qName the constructor
        // received stays in the superclass and plays no part in this output.
        owner.serialize(NfeRetRecepcao2Stub.NfeDadosMsg.MY_QNAME, this.factory, xmlWriter);
    }

}
