/*
 * Lets Axiom write a NfeCabecMsg element on demand. The data source stores the owning bean and a
 * factory, and when the tree is serialized it delegates the writing to that owner.
 */
package br.com.zenronor.nfe.service.impl.nfestatusservico;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

@SuppressWarnings("serial")
class NfeCabecMsgDataSource extends ADBDataSource {
    final NfeStatusServico2Stub.NfeCabecMsg owner;
    private final OMFactory factory;

    NfeCabecMsgDataSource(NfeStatusServico2Stub.NfeCabecMsg owner, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // parentQName is the qName passed to the constructor, so the caller picks the element name
        // rather than the bean type.
        owner.serialize(this.parentQName, this.factory, xmlWriter);
    }

}
