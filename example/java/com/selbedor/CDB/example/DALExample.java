package com.selbedor.CDB.example;

import alma.cdbErrType.CDBRecordDoesNotExistEx;
import alma.cdbErrType.CDBXMLErrorEx;
import com.selbedor.CDB.DAL;
import com.selbedor.CDB.DALHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.omg.CORBA.ORB;

/**
 * The library's example: reads a DAL server's stringified reference from a file, narrows it with
 * DALHelper to the library's _DALStub, then browses a node and reads records through it.
 * Arguments: the reference file, the node to list, then the curls of the records to read.
 */
public class DALExample {
	public static void main(String[] args) throws Exception {
		ORB orb = ORB.init(args, null);
		try {
			// trim drops surrounding whitespace, such as a trailing newline left in the file,
			// which is no part of the stringified reference.
			DAL dal = DALHelper.narrow(orb.string_to_object(Files.readString(Path.of(args[0])).trim()));
			System.out.println("configuration: " + dal.configuration_name());
			System.out.println("nodes under " + args[1] + ": " + dal.list_nodes(args[1]));
			System.out.println("records under " + args[1] + ": " + dal.list_daos(args[1]));
			// With only two arguments the range is empty, so no record is read.
			for (String curl : Arrays.copyOfRange(args, 2, args.length)) {
				try {
					System.out.println(curl + ":\n" + dal.get_DAO(curl));
				} catch (CDBRecordDoesNotExistEx e) {
					System.out.println(curl + ": no such record (CDBRecordDoesNotExistEx)");
				} catch (CDBXMLErrorEx e) {
					System.out.println(curl + ": not well-formed XML (CDBXMLErrorEx)");
				}
			}
		} finally {
			// This sits in finally so the ORB is shut down even when narrowing or a call throws.
			orb.shutdown(true);
		}
	}
}
