/*
 * Defers writing a NfeDadosMsg element until Axiom serializes the tree. The owning bean then
 * writes itself, using the factory captured when the source was built.
 */
package br.com.zenronor.nfe.service.impl.nfestatusservico;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeDadosMsgDataSource extends ADBDataSource {
    final NfeStatusServico2Stub.NfeDadosMsg owner;
    private final OMFactory factory;

    NfeDadosMsgDataSource(NfeStatusServico2Stub.NfeDadosMsg owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is fixed by NfeDadosMsg.MY_QNAME. The qName argument given to the
        // constructor stays in the superclass and does not reach this output.
        owner.serialize(NfeStatusServico2Stub.NfeDadosMsg.MY_QNAME, this.factory, xmlWriter);
    }

}
