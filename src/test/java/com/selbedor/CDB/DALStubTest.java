/*
 * Each test starts a DALServer over a temporary directory holding two well-formed records, one
 * malformed record and two folders, runs the server ORB on its own thread, and gets a remote
 * reference by stringifying the local one and resolving it in a second ORB. Every public test
 * drives one helper against the remote reference, while colocated runs all helpers on the local
 * reference. Shutdown always comes last because it ends the server thread that the other helpers
 * need.
 */
package com.selbedor.CDB;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alma.Logging.IllegalLogLevelsEx;
import alma.Logging.LoggerDoesNotExistEx;
import alma.Logging.LoggingConfigurablePackage.LogLevels;
import alma.cdbErrType.CDBRecordDoesNotExistEx;
import alma.cdbErrType.CDBXMLErrorEx;
import com.selbedor.CDB.server.DALServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Each job of _DALStub against the DAL server stand-in: through a second ORB (the remote IIOP
 * path) and, in colocated(), through the server's own ORB (the co-located path).
 */
class DALStubTest {
	private static final String RECORD = "<?xml version=\"1.0\"?>\n<pump name=\"pump1\"/>\n";
	/**
	 * Loading DALServer registers this logger with the JDK LogManager, so get_logger_names lists
	 * it and the server's existence check accepts it.
	 */
	private static final String LOGGER = DALServer.class.getName();

	@TempDir
	Path records;
	private ORB serverOrb;
	private ORB clientOrb;
	private Thread server;
	private DAL local;
	private DAL remote;

	@BeforeEach
	void start() throws Exception {
		// The layout is devices/ holding the folder spares plus three .xml files, and network/
		// beside it; valve.xml is an unclosed tag, so parsing fails.
		Files.createDirectories(records.resolve("devices/spares"));
		Files.createDirectories(records.resolve("network"));
		Files.writeString(records.resolve("devices/pump1.xml"), RECORD);
		Files.writeString(records.resolve("devices/pump2.xml"), RECORD);
		Files.writeString(records.resolve("devices/valve.xml"), "<valve>");
		serverOrb = ORB.init(new String[0], null);
		local = new DALServer(serverOrb, records, "test").activate();
		// ORB.run blocks until the ORB shuts down, so it gets its own thread, which the shutdown
		// helper joins on.
		server = new Thread(serverOrb::run);
		server.start();
		clientOrb = ORB.init(new String[0], null);
		// Resolving the string in a different ORB yields a non-local stub, so calls travel over
		// IIOP.
		remote = DALHelper.narrow(clientOrb.string_to_object(serverOrb.object_to_string(local)));
	}

	@AfterEach
	void stop() {
		clientOrb.shutdown(true);
		// After a shutdown test the thread has already ended with its ORB, so the second shutdown
		// is skipped.
		if (server.isAlive())
			serverOrb.shutdown(true);
	}

	@Test
	void browse() {
		assertInstanceOf(_DALStub.class, remote);
		assertFalse(((_DALStub) remote)._is_local());
		browse(remote);
	}

	@Test
	void readRecord() throws Exception {
		readRecord(remote);
	}

	@Test
	void daoServant() throws Exception {
		daoServant(remote);
	}

	@Test
	void changeListeners() throws Exception {
		changeListeners(remote, clientOrb);
	}

	@Test
	void loggingConfiguration() throws Exception {
		loggingConfiguration(remote);
	}

	@Test
	void shutdown() throws Exception {
		shutdown(remote);
	}

	@Test
	void colocated() throws Exception {
		assertInstanceOf(_DALStub.class, local);
		assertTrue(((_DALStub) local)._is_local());
		browse(local);
		readRecord(local);
		daoServant(local);
		changeListeners(local, serverOrb);
		loggingConfiguration(local);
		shutdown(local);
	}

	private void browse(DAL dal) {
		assertEquals("test", dal.configuration_name());
		assertEquals("devices network", dal.list_nodes(""));
		assertEquals("spares", dal.list_nodes("devices"));
		// The ".xml" ending is stripped and spares is left out because it is not a regular file.
		assertEquals("pump1 pump2 valve", dal.list_daos("devices"));
	}

	private void readRecord(DAL dal) throws Exception {
		assertEquals(RECORD, dal.get_DAO("devices/pump1"));
		assertThrows(CDBRecordDoesNotExistEx.class, () -> dal.get_DAO("devices/missing"));
		// valve.xml exists but fails to parse, so the server raises CDBXMLErrorEx instead of
		// CDBRecordDoesNotExistEx.
		assertThrows(CDBXMLErrorEx.class, () -> dal.get_DAO("devices/valve"));
	}

	private void daoServant(DAL dal) throws Exception {
		// The server runs get_DAO first, so the same two errors arise here.
		assertTrue(dal.get_DAO_Servant("devices/pump1")._is_a(DAOHelper.id()));
		assertThrows(CDBRecordDoesNotExistEx.class, () -> dal.get_DAO_Servant("devices/missing"));
		assertThrows(CDBXMLErrorEx.class, () -> dal.get_DAO_Servant("devices/valve"));
	}

	private void changeListeners(DAL dal, ORB orb) throws Exception {
		// The listener servants live in the caller's ORB, and its POA manager must be active
		// before their references are handed out.
		POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		poa.the_POAManager().activate();
		int first = dal.add_change_listener(
				DALChangeListenerHelper.narrow(poa.servant_to_reference(new DALChangeListenerPOA() {})));
		int second = dal.add_change_listener(
				DALChangeListenerHelper.narrow(poa.servant_to_reference(new DALChangeListenerPOA() {})));
		// Listener IDs come from an incrementing counter, so a fresh server returns 1 and then 2.
		assertNotEquals(first, second);
		dal.listen_for_changes("devices/pump1", first);
		dal.remove_change_listener(first);
	}

	private void loggingConfiguration(DAL dal) throws Exception {
		assertTrue(Arrays.asList(dal.get_logger_names()).contains(LOGGER));
		// The first field is minLogLevel and the second minLogLevelLocal; LOGGER has no levels of
		// its own yet, so it reports the default 3.
		dal.set_default_logLevels(new LogLevels((short) 3, (short) 4));
		assertEquals(4, dal.get_default_logLevels().minLogLevelLocal);
		assertEquals(3, dal.get_logLevels(LOGGER).minLogLevel);
		dal.set_logLevels(LOGGER, new LogLevels((short) 5, (short) 6));
		assertEquals(6, dal.get_logLevels(LOGGER).minLogLevelLocal);
		assertThrows(LoggerDoesNotExistEx.class, () -> dal.get_logLevels("no.such.logger"));
		assertThrows(LoggerDoesNotExistEx.class, () -> dal.set_logLevels("no.such.logger", new LogLevels()));
		// A negative value in either field is rejected.
		assertThrows(IllegalLogLevelsEx.class, () -> dal.set_logLevels(LOGGER, new LogLevels((short) -1, (short) 0)));
		assertThrows(IllegalLogLevelsEx.class, () -> dal.set_default_logLevels(new LogLevels((short) 0, (short) -1)));
		// Refresh drops all per-logger levels, so LOGGER falls back to the default minLogLevel 3;
		// the loop waits up to 50 × 100 ms.
		dal.refresh_logging_config();
		// oneway: the server may read the next request first
		for (int i = 0; i < 50 && dal.get_logLevels(LOGGER).minLogLevel != 3; i++)
			Thread.sleep(100);
		assertEquals(3, dal.get_logLevels(LOGGER).minLogLevel);
	}

	private void shutdown(DAL dal) throws Exception {
		dal.shutdown();
		// The server's orb.shutdown(false) makes run return, which ends the thread within the
		// 10-second join.
		server.join(10_000);
		assertFalse(server.isAlive());
	}
}
