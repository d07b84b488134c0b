package br.com.zenronor.nfe;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDTO;

/** Copies of the demo note (stubs/demo.sql, id_nf 1) for tests that change notes. */
public final class NotaFixture {

	/** Child tables of the demo note, with their key column (the demo has no nfdetmed/nfdetexport rows). */
	private static final String[][] FILHAS = { { "nfdet", "id_nfdet" }, { "nfendereco", "id_nfendereco" },
			{ "nfobs", "id_nfobs" }, { "nfref", "id_nfref" }, { "nftransp", "id_nftransp" }, { "nfvol", "id_nfvol" } };

	/**
	 * Clones the demo note with its children as note 1/<numero> (numero other than 1) with the given
	 * status, replacing an earlier copy with that number, and returns it as NfDAO reads it with its
	 * children.
	 */
	public static NfDTO nova(int numero, String status) throws Exception {
		// Sets NfeMain to the demo company before any database access.
		TestEnv.db();
		Connection con = ConnectionFactory.getConnection();
		// Deleting by number first lets a test run again without a duplicate.
		PreparedStatement ps = con.prepareStatement("DELETE FROM gestao.nf WHERE id_empresa=1 AND modelo='55' AND serie='1' AND numero=?");
		ps.setInt(1, numero);
		ps.executeUpdate();
		// The new id comes from the nf sequence, so the copy never collides with id 1.
		ResultSet rs = con.createStatement().executeQuery("SELECT nextval('gestao.nf_id_nf_seq')");
		rs.next();
		int id_nf = rs.getInt(1);
		copia(con, "nf", "UPDATE copia SET id_nf=?, numero=?, status=?", id_nf, numero, status);
		for (String[] filha : FILHAS)
			copia(con, filha[0], "UPDATE copia SET id_nf=?, " + filha[1] + "=nextval('gestao." + filha[0] + "_" + filha[1] + "_seq')", id_nf);
		NfDAO dao = new NfDAO();
		dao.setAuxiliares(true);
		return dao.getNfByNumero(1, "55", "1", numero);
	}

	private static void copia(Connection con, String tabela, String update, Object... valores) throws SQLException {
		Statement st = con.createStatement();
		// The temp table copia must not already exist. If the update throws, the table stays and
		// the next CREATE on this connection fails.
		st.execute("CREATE TEMP TABLE copia AS SELECT * FROM gestao." + tabela + " WHERE id_nf=1");
		PreparedStatement ps = con.prepareStatement(update);
		// Placeholders 1..n take valores in order.
		for (int i = 0; i < valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		ps.executeUpdate();
		st.execute("INSERT INTO gestao." + tabela + " SELECT * FROM copia");
		st.execute("DROP TABLE copia");
	}
}
