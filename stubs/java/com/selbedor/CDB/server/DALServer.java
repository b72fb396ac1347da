package com.selbedor.CDB.server;

import alma.Logging.IllegalLogLevelsEx;
import alma.Logging.LoggerDoesNotExistEx;
import alma.Logging.LoggingConfigurablePackage.LogLevels;
import alma.cdbErrType.CDBRecordDoesNotExistEx;
import alma.cdbErrType.CDBXMLErrorEx;
import com.selbedor.CDB.DAL;
import com.selbedor.CDB.DALChangeListener;
import com.selbedor.CDB.DALHelper;
import com.selbedor.CDB.DALPOA;
import com.selbedor.CDB.DAO;
import com.selbedor.CDB.DAOHelper;
import com.selbedor.CDB.DAOPOA;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.xml.sax.SAXException;

/**
 * Stand-in for the configuration database's DAL server, which cannot be had here; not part of the
 * library. It serves a directory of XML records over IIOP: nodes are folders, records are .xml
 * files, and a curl is a record's path below the root without its ending (devices/pump1).
 */
public class DALServer extends DALPOA {
	private static final Logger log = Logger.getLogger(DALServer.class.getName());

	private final ORB orb;
	private final Path root;
	private final String name;
	private POA poa;
	private final AtomicInteger lastListenerID = new AtomicInteger();
	private final Map<Integer, DALChangeListener> listeners = new ConcurrentHashMap<>();
	private final Map<Integer, Set<String>> followedCurls = new ConcurrentHashMap<>();
	// levels of the loggers that were set on their own; the others follow the default
	private final Map<String, LogLevels> logLevels = new ConcurrentHashMap<>();
	private volatile LogLevels defaultLogLevels = new LogLevels((short) 2, (short) 2);

	public DALServer(ORB orb, Path root, String name) {
		this.orb = orb;
		this.root = root;
		this.name = name;
	}

	/** Activates this servant in the ORB's root POA and returns its reference. */
	public DAL activate() throws UserException {
		poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		poa.the_POAManager().activate();
		return DALHelper.narrow(poa.servant_to_reference(this));
	}

	/**
	 * Arguments: the records' directory, the file to write the stringified reference to, and the
	 * configuration name (by default the directory's name). Serves until shutdown is called.
	 */
	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		Path root = Path.of(args[0]).toAbsolutePath();
		String name = args.length > 2 ? args[2] : root.getFileName().toString();
		String ior = orb.object_to_string(new DALServer(orb, root, name).activate());
		Files.writeString(Path.of(args[1]), ior);
		System.out.println(ior);
		orb.run();
	}

	public String get_DAO(String curl) throws CDBXMLErrorEx, CDBRecordDoesNotExistEx {
		Path record = root.resolve(curl + ".xml");
		if (!Files.isRegularFile(record))
			throw new CDBRecordDoesNotExistEx(curl);
		try {
			DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(record.toFile());
			return Files.readString(record);
		} catch (SAXException e) {
			log.log(Level.FINE, curl + " is not well-formed", e);
			throw new CDBXMLErrorEx(curl + ": " + e.getMessage());
		} catch (IOException | ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public DAO get_DAO_Servant(String curl) throws CDBXMLErrorEx, CDBRecordDoesNotExistEx {
		get_DAO(curl);
		try {
			return DAOHelper.narrow(poa.servant_to_reference(new DAOPOA() {}));
		} catch (UserException e) {
			throw new IllegalStateException(e);
		}
	}

	public String list_nodes(String name) {
		return list(name, Files::isDirectory, "");
	}

	public String list_daos(String name) {
		return list(name, path -> path.toString().endsWith(".xml") && Files.isRegularFile(path), ".xml");
	}

	/** The entries of a kind directly under a node, without their ending, sorted and separated by spaces. */
	private String list(String node, Predicate<Path> kind, String ending) {
		try (Stream<Path> entries = Files.list(root.resolve(node))) {
			return entries.filter(kind).map(path -> path.getFileName().toString())
					.map(entry -> entry.substring(0, entry.length() - ending.length()))
					.sorted().collect(Collectors.joining(" "));
		} catch (IOException e) {
			return "";
		}
	}

	public String configuration_name() {
		return name;
	}

	public int add_change_listener(DALChangeListener listener) {
		int listenerID = lastListenerID.incrementAndGet();
		listeners.put(listenerID, listener);
		return listenerID;
	}

	public void listen_for_changes(String curl, int listenerID) {
		followedCurls.computeIfAbsent(listenerID, id -> ConcurrentHashMap.newKeySet()).add(curl);
	}

	public void remove_change_listener(int listenerID) {
		listeners.remove(listenerID);
		followedCurls.remove(listenerID);
	}

	/** The JDK loggers of this process. */
	public String[] get_logger_names() {
		return Collections.list(LogManager.getLogManager().getLoggerNames()).stream().sorted()
				.toArray(String[]::new);
	}

	public LogLevels get_logLevels(String logger_name) throws LoggerDoesNotExistEx {
		return logLevels.getOrDefault(existing(logger_name), defaultLogLevels);
	}

	public void set_logLevels(String logger_name, LogLevels levels)
			throws IllegalLogLevelsEx, LoggerDoesNotExistEx {
		logLevels.put(existing(logger_name), legal(levels));
	}

	public LogLevels get_default_logLevels() {
		return defaultLogLevels;
	}

	public void set_default_logLevels(LogLevels levels) throws IllegalLogLevelsEx {
		defaultLogLevels = legal(levels);
	}

	public void refresh_logging_config() {
		logLevels.clear();
	}

	private static String existing(String logger_name) throws LoggerDoesNotExistEx {
		if (LogManager.getLogManager().getLogger(logger_name) == null)
			throw new LoggerDoesNotExistEx(logger_name);
		return logger_name;
	}

	private static LogLevels legal(LogLevels levels) throws IllegalLogLevelsEx {
		if (levels.minLogLevel < 0 || levels.minLogLevelLocal < 0)
			throw new IllegalLogLevelsEx("log levels cannot be negative");
		return levels;
	}

	public void shutdown() {
		orb.shutdown(false);
	}
}
