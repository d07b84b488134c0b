-- Demo data for trying the program against the stand-ins (stubs/standin, stubs/bin): a test
-- company in homologação whose web-service addresses point at the stand-in tax-authority server
-- on this machine, two notes ready to sign (status L) and a production one marked inutilizada.
-- Load after src/main/resources/sql/gestao.sql.

INSERT INTO gestao.empresa (id_empresa, nome, razao_social, endereco, numero, bairro, id_municipio, estado, cnpj,
	inscr_estadual, telefone, email, fc_juros, integrado_siscon, serie_nf, numero_nf, tp_amb_nfe,
	certificado_digital, tipo_certificado)
VALUES (1, 'EMPRESA TESTE LTDA', 'EMPRESA TESTE LTDA', 'AVENIDA PAULISTA', 1000, 'BELA VISTA', 3550308, 'SP',
	'00.000.000/0001-91', '110042490114', '1133334444', 'nfe@empresateste.com.br', 'N', 'N', '1', 1, 2,
	'demo/empresa.p12', 'A1');

INSERT INTO gestao.nfeconfig (id_empresa, chave, nome, valor) VALUES
	(1, 'Geral', 'Automatizacao', 'N'),
	(1, 'Geral', 'KeyAutomatizacao', ''),
	(1, 'Geral', 'Repositorio', 'N'),
	(1, 'Geral', 'Alias', ''),
	(1, 'Geral', 'PastaArquivoXML', 'demo/xml/'),
	(1, 'Geral', 'TimeZone', '0'),
	(1, 'Homologacao.3.10', 'NFeStatusServico', 'https://localhost:8443/ws/NfeStatusServico2'),
	(1, 'Homologacao.3.10', 'NFeAutorizacao', 'https://localhost:8443/ws/NfeAutorizacao'),
	(1, 'Homologacao.3.10', 'NFeRetAutorizacao', 'https://localhost:8443/ws/NfeRetAutorizacao'),
	(1, 'Homologacao.3.10', 'NFeConsultaProtocolo', 'https://localhost:8443/ws/NfeConsulta2'),
	(1, 'Homologacao.3.10', 'NFeInutilizacao', 'https://localhost:8443/ws/NfeInutilizacao2'),
	(1, 'Homologacao.3.10', 'RecepcaoEvento', 'https://localhost:8443/ws/RecepcaoEvento'),
	(1, 'Producao.3.10', 'NFeStatusServico', 'https://localhost:8443/ws/NfeStatusServico2'),
	(1, 'Producao.3.10', 'NFeAutorizacao', 'https://localhost:8443/ws/NfeAutorizacao'),
	(1, 'Producao.3.10', 'NFeRetAutorizacao', 'https://localhost:8443/ws/NfeRetAutorizacao'),
	(1, 'Producao.3.10', 'NFeConsultaProtocolo', 'https://localhost:8443/ws/NfeConsulta2'),
	(1, 'Producao.3.10', 'NFeInutilizacao', 'https://localhost:8443/ws/NfeInutilizacao2'),
	(1, 'Producao.3.10', 'RecepcaoEvento', 'https://localhost:8443/ws/RecepcaoEvento');

INSERT INTO gerente.clientes (id_cliente, codigo, id_empresa, cgcpf, inscr, nome, razao, e_mail, email_nfe)
VALUES (1, 1, 1, '11.222.333/0001-81', '123456785107', 'CLIENTE TESTE', 'CLIENTE TESTE LTDA',
	'cliente@clienteteste.com.br', 'nfe@clienteteste.com.br');
ALTER SEQUENCE gerente.clientes_id_cliente_seq RESTART WITH 2;
INSERT INTO sig.corrent (id_corrent, cgcpf, razao, e_mail, email_nfe)
VALUES (1, '11.222.333/0001-81', 'CLIENTE TESTE LTDA', 'cliente@clienteteste.com.br', 'nfe@clienteteste.com.br');
ALTER SEQUENCE sig.corrent_id_corrent_seq RESTART WITH 2;

-- Note 1/1: two items (ICMS CST 00 with PIS/COFINS 01, ICMS CST 40 with PIS/COFINS 07), issued today.
INSERT INTO gestao.nf (id_nf, id_empresa, status, modelo, serie, numero, dt_emissao, hr_emissao, dt_saient, hr_saida,
	nat_op, tp_docto, ind_formapag, tp_operacao, cod_mun_ocorrencia,
	cnpj_emitente, nome_emitente, fantasia_emitente, ie_emitente, crt,
	id_desrem, nome_desrem, tipo_inscr_desrem, inscr_desrem, ie_desrem, indicador_ie, email_desrem,
	bc_icms, vl_icms, bc_icmsst, vl_icmsst, vl_ii, vl_ipi, vl_pis, vl_cofins, vl_produtos, vl_frete, vl_seguro,
	vl_desconto, vl_outras, vl_nf, vl_tot_icms_deson,
	mod_frete, tipo_inscr_transp, inscr_transp, nome_transp, ie_transp, ender_transp, munic_transp, uf_transp,
	tp_amb, forma_emissao, finalidade_emissao, tp_imp_danfe, cod_uf_emitente, codigo_chave_nfe,
	versao_layout, indic_cons_final, indic_presencial, usuario_emissao)
VALUES (1, 1, 'L', '55', '1', 1, current_date, localtime(0), current_date, localtime(0),
	'VENDA DE MERCADORIA', 'S', 0, 1, 3550308,
	'00000000000191', 'EMPRESA TESTE LTDA', 'EMPRESA TESTE', '110042490114', 3,
	1, 'NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL', 1, '11222333000181', '123456785107', 1,
	'nfe@clienteteste.com.br',
	100.00, 18.00, 0, 0, 0, 0, 1.65, 7.60, 150.00, 0, 0,
	0, 0, 150.00, 0,
	0, 1, '22333444000181', 'TRANSPORTADORA TESTE LTDA', '223344551667', 'RUA DOS TRANSPORTES, 200', 'SAO PAULO', 'SP',
	2, 1, 1, 1, 35, 0,
	'3.10', 0, '1', 'demo');
ALTER SEQUENCE gestao.nf_id_nf_seq RESTART WITH 2;

INSERT INTO gestao.nfdet (id_nf, num_item, cod_produto, cod_ean, descricao, cod_ncm, ex_tipi, cfop,
	und_comercial, qtd_comercial, vl_unit_comercial, vl_total_bruto, cod_ean_tributavel, und_tributavel,
	qtd_tributavel, vl_unit_tributavel, produto_especifico, cst_icms, origem, modal_bc_icms, bc_icms, aliq_icms,
	vl_icms, cst_ipi, cst_pis, tp_calc_pis, bc_pis, aliq_pis, vl_pis, cst_cofins, tp_calc_cofins, bc_cofins,
	aliq_cofins, vl_cofins, inf_adicionais, ind_total)
VALUES
	(1, 1, '0001', '', 'PRODUTO TESTE TRIBUTADO', '84713012', '', 5102,
	'UN', 1, 100.00, 100.00, '', 'UN',
	1, 100.00, '', '00', 0, 3, 100.00, 18.00,
	18.00, 'NA', '01', 'P', 100.00, 1.65, 1.65, '01', 'P', 100.00,
	7.60, 7.60, '', 1),
	(1, 2, '0002', '', 'PRODUTO TESTE ISENTO', '49019900', '', 5102,
	'UN', 2, 25.00, 50.00, '', 'UN',
	2, 25.00, '', '40', 0, 3, 0, 0,
	0, 'NA', '07', '', 0, 0, 0, '07', '', 0,
	0, 0, '', 1);

INSERT INTO gestao.nfendereco (id_nf, tipo, cnpj, logradouro, numero, complemento, bairro, cod_municipio,
	nome_municipio, uf, cep, cod_pais, nome_pais, telefone, tipo_inscricao)
VALUES
	(1, 'E', '00000000000191', 'AVENIDA PAULISTA', '1000', '', 'BELA VISTA', 3550308,
	'SAO PAULO', 'SP', 1310100, 1058, 'BRASIL', 1133334444, 1),
	(1, 'D', '11222333000181', 'RUA BARAO DE JAGUARA', '500', 'SALA 1', 'CENTRO', 3509502,
	'CAMPINAS', 'SP', 13015000, 1058, 'BRASIL', 1955556666, 1);

INSERT INTO gestao.nfobs (id_nf, campo, texto) VALUES (1, 'PEDIDO', 'PEDIDO DE TESTE 123');

INSERT INTO gestao.nfvol (id_nf, num_item, qtdade, especie, marca, numeracao, peso_liquido, peso_bruto)
VALUES (1, 1, 3, 'CAIXA', 'TESTE', '1', 10.500, 11.000);

-- Note 1/2: one item, ready to sign (status L).
INSERT INTO gestao.nf (id_nf, id_empresa, status, modelo, serie, numero, dt_emissao, hr_emissao, dt_saient, hr_saida,
	nat_op, tp_docto, ind_formapag, tp_operacao, cod_mun_ocorrencia,
	cnpj_emitente, nome_emitente, fantasia_emitente, ie_emitente, crt,
	id_desrem, nome_desrem, tipo_inscr_desrem, inscr_desrem, ie_desrem, indicador_ie, email_desrem,
	bc_icms, vl_icms, bc_icmsst, vl_icmsst, vl_ii, vl_ipi, vl_pis, vl_cofins, vl_produtos, vl_frete, vl_seguro,
	vl_desconto, vl_outras, vl_nf, vl_tot_icms_deson,
	mod_frete, tp_amb, forma_emissao, finalidade_emissao, tp_imp_danfe, cod_uf_emitente, codigo_chave_nfe,
	versao_layout, indic_cons_final, indic_presencial, usuario_emissao)
VALUES (2, 1, 'L', '55', '1', 2, current_date, localtime(0), current_date, localtime(0),
	'VENDA DE MERCADORIA', 'S', 0, 1, 3550308,
	'00000000000191', 'EMPRESA TESTE LTDA', 'EMPRESA TESTE', '110042490114', 3,
	1, 'NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL', 1, '11222333000181', '123456785107', 1,
	'nfe@clienteteste.com.br',
	100.00, 18.00, 0, 0, 0, 0, 1.65, 7.60, 100.00, 0, 0,
	0, 0, 100.00, 0,
	9, 2, 1, 1, 1, 35, 0,
	'3.10', 0, '1', 'demo');

INSERT INTO gestao.nfdet (id_nf, num_item, cod_produto, cod_ean, descricao, cod_ncm, ex_tipi, cfop,
	und_comercial, qtd_comercial, vl_unit_comercial, vl_total_bruto, cod_ean_tributavel, und_tributavel,
	qtd_tributavel, vl_unit_tributavel, produto_especifico, cst_icms, origem, modal_bc_icms, bc_icms, aliq_icms,
	vl_icms, cst_ipi, cst_pis, tp_calc_pis, bc_pis, aliq_pis, vl_pis, cst_cofins, tp_calc_cofins, bc_cofins,
	aliq_cofins, vl_cofins, inf_adicionais, ind_total)
VALUES (2, 1, '0001', '', 'PRODUTO TESTE TRIBUTADO', '84713012', '', 5102,
	'UN', 1, 100.00, 100.00, '', 'UN',
	1, 100.00, '', '00', 0, 3, 100.00, 18.00,
	18.00, 'NA', '01', 'P', 100.00, 1.65, 1.65, '01', 'P', 100.00,
	7.60, 7.60, '', 1);

INSERT INTO gestao.nfendereco (id_nf, tipo, cnpj, logradouro, numero, complemento, bairro, cod_municipio,
	nome_municipio, uf, cep, cod_pais, nome_pais, telefone, tipo_inscricao)
VALUES
	(2, 'E', '00000000000191', 'AVENIDA PAULISTA', '1000', '', 'BELA VISTA', 3550308,
	'SAO PAULO', 'SP', 1310100, 1058, 'BRASIL', 1133334444, 1),
	(2, 'D', '11222333000181', 'RUA BARAO DE JAGUARA', '500', 'SALA 1', 'CENTRO', 3509502,
	'CAMPINAS', 'SP', 13015000, 1058, 'BRASIL', 1955556666, 1);

-- Note 1/4 in production (tp_amb 1), marked inutilizada with no gestao.nfeinut range: the pending-number
-- warning lists it when the company is switched to production (tp_amb_nfe 1).
INSERT INTO gestao.nf (id_nf, id_empresa, status, modelo, serie, numero, dt_emissao, hr_emissao, tp_amb, usuario_emissao)
VALUES (4, 1, 'I', '55', '1', 4, current_date, localtime(0), 1, 'demo');
ALTER SEQUENCE gestao.nf_id_nf_seq RESTART WITH 5;
