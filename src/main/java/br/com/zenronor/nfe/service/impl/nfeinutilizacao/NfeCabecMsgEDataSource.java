/*
 * Wraps a NfeInutilizacao2Stub NfeCabecMsgE element as an Axis2 data source, producing its XML on
 * demand through the element's own serialize method.
 */
package br.com.zenronor.nfe.service.impl.nfeinutilizacao;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class NfeCabecMsgEDataSource
extends ADBDataSource {
    final NfeInutilizacao2Stub.NfeCabecMsgE cabecMsgE;
    private final OMFactory factory;

    NfeCabecMsgEDataSource(NfeInutilizacao2Stub.NfeCabecMsgE nfeCabecMsgE, ADBBean bean, QName qName, OMFactory omFactory) {
        super(bean, qName);
        this.cabecMsgE = nfeCabecMsgE;
        this.factory = omFactory;
    }

    @Override
    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // The element name is always the type's MY_QNAME constant; the QName passed to the
        // constructor reaches the superclass but plays no part in this output.
        this.cabecMsgE.serialize(NfeInutilizacao2Stub.NfeCabecMsgE.MY_QNAME, this.factory, xmlWriter);
    }
}
