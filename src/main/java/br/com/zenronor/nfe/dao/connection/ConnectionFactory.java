package br.com.zenronor.nfe.dao.connection;

import br.com.zenronor.nfe.dao.CfgDAO;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Holds one shared JDBC connection for the whole process plus the settings read to open it; the
 * public static fields are filled only on the first successful call to getConnection.
 */
public class ConnectionFactory {

    private static Connection con;
    public static String SERVER;
    public static String DataBase;
    public static String URL;
    public static String USER;
    public static String PASS;
    public static String porta;
    public static final String DRIVER = "org.postgresql.Driver";
    public static Logger logger = Logger.getLogger(NfeMain.class);

    /**
     * Retorna uma conexão a partir do driver JDBC.
     *
     * @return java.sql.Connection
     * @throws ClassNotFoundException
     * @throws SQLException
     */
    public static Connection getConnection() throws ClassNotFoundException, SQLException {
        // The connection is opened only once and cached; later calls return the same object even
        // if it has since been closed, and there is no locking, so two threads racing here can
        // each open one.
        if (con == null) {
            String cfgFile = null;
            // NfeMain.SCHEMA picks the config file: "sig" and "autocom" have their own files, and
            // any other value falls back to gerente.cfg. A null SCHEMA throws NullPointerException
            // here.
            if (NfeMain.SCHEMA.equals("sig")) {
                cfgFile = "jcssig.cfg";
            } else if (NfeMain.SCHEMA.equals("autocom")) {
                cfgFile = "autocom.cfg";
            } else {
                cfgFile = "gerente.cfg";
            }
            INIFile ini = new INIFile(cfgFile);
            try {
                ini.loadSection();
            } catch (IOException e) {

                // A config read failure is rethrown as SQLException so callers only handle the
                // exceptions declared on this method.
                throw new SQLException("Problema na leitura do arquivo de configuração do BD - " + cfgFile + "\n"
                        + e.getMessage());
            }

            SERVER = ini.getProperty("Configuração", "Servidor", "localhost");
            DataBase = ini.getProperty("Configuração", "DataBase");
            USER = ini.getProperty("Configuração", "Usuário", "postgres");
            PASS = ini.getProperty("Configuração", "Senha", "postgres");
            // The port key is tried first as "Porta", then as "porta"; a blank value counts as
            // missing and the default 5432 is used.
            porta = ini.getProperty("Configuração", "Porta");

            if (porta == null || porta.trim().isEmpty()) {

                porta = ini.getProperty("Configuração", "porta");
                if (porta == null || porta.trim().isEmpty()) {
                    porta = "5432";
                }

            }

            URL = "jdbc:postgresql://" + SERVER + ':' + porta + "/" + DataBase + "?prepareThreshold=0";

            /**
             * Class.forName() garante que o drive seja carregado para dentro da
             * memoria da classe
             */
            Class.forName(DRIVER);
            // If the connection fails, con stays null, so the next call reads the config file
            // again and retries.
            con = DriverManager.getConnection(URL, USER, PASS);

            // CfgDAO.setCfg runs only after con is assigned, so if it calls back into this method
            // it gets the open connection instead of starting another load.
            CfgDAO cfg = new CfgDAO();
            cfg.setCfg();
        }
        return con;
    }
}
