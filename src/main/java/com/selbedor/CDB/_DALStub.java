/*
 * Client-side proxy for the DAL interface and its logging-configuration operations, which turns
 * each method call into either a remote request or a direct call on a servant in the same process.
 * Every method runs the same loop. When _is_local() is false, it marshals the arguments into a
 * request stream, invokes it and unmarshals the reply. Otherwise it borrows the servant through
 * _servant_preinvoke, calls the matching DALOperations method and hands the servant back in
 * _servant_postinvoke. A RemarshalException, or a null servant from preinvoke, sends the loop
 * round to start the call again, while declared user exceptions in a reply are rebuilt by their
 * helpers from the repository id.
 */
package com.selbedor.CDB;

import alma.Logging.IllegalLogLevelsEx;
import alma.Logging.IllegalLogLevelsExHelper;
import alma.Logging.LoggerDoesNotExistEx;
import alma.Logging.LoggerDoesNotExistExHelper;
import alma.Logging.LoggingConfigurablePackage.LogLevels;
import alma.Logging.LoggingConfigurablePackage.LogLevelsHelper;
import alma.cdbErrType.CDBRecordDoesNotExistEx;
import alma.cdbErrType.CDBRecordDoesNotExistExHelper;
import alma.cdbErrType.CDBXMLErrorEx;
import alma.cdbErrType.CDBXMLErrorExHelper;

import java.io.IOException;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.ServantObjectExt;

/**
 * Extending ObjectImpl lets the ORB delegate behind this reference supply _request, _invoke,
 * _is_local and the servant pre/post calls; the class keeps no per-call state in fields.
 */
public class _DALStub extends ObjectImpl implements DAL {
	private static final long serialVersionUID = 1L;

	/**
	 * Repository ids reported by _ids(), with the DAL interface first and the
	 * logging-configuration interface second, so this reference describes itself as both types.
	 */
	private String[] ids = { "IDL:selbedor.com/CDB/DAL:1.0",
			"IDL:alma/Logging/LoggingConfigurable:1.0" };

	public String[] _ids() {
		// Hands back this instance's own array rather than a copy.
		return ids;
	}

	/**
	 * Passed to _servant_preinvoke as the type the colocated servant must implement; the local
	 * branch of every method then casts the servant it gets back to DALOperations.
	 */
	public final static java.lang.Class _opsClass = com.selbedor.CDB.DALOperations.class;

	/**
	 * One-way operation: the request is built with no reply expected, carries no arguments and has
	 * nothing read back, so the remote branch returns as soon as _invoke completes.
	 */
	public void refresh_logging_config() {
		// The loop exists only to retry: each branch either returns or throws, and a remarshal or
		// a null servant falls through to a fresh attempt that checks _is_local() again.
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					// The false argument marks the request as needing no response from the server.
					_os = _request("refresh_logging_config", false);
					_is = _invoke(_os);
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					// An ApplicationException here carries an id this operation declares no
					// exception for, so the reply stream is closed and the id is reported inside a
					// RuntimeException.
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					// _os is still null if _request itself threw, so it is closed only when it was
					// created.
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					// Releases the reply on every exit; _is stays null whenever _invoke did not
					// return normally.
					_releaseReply(_is);
				}
			} else {
				// Colocated path: the ORB is asked for the servant under this operation name; a
				// null result means the call cannot go direct this time, and continue retries from
				// the locality check.
				ServantObject _so = _servant_preinvoke(
						"refresh_logging_config", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					_localServant.refresh_logging_config();
					// Completion callbacks exist only on the extended servant-object type, so the
					// outcome is reported only when the ORB supplied one.
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					// The exception is rethrown unchanged after being reported, so the caller sees
					// exactly what the servant threw.
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					// Runs on every exit, so each successful preinvoke is matched by a postinvoke
					// whether the servant returned or threw.
					_servant_postinvoke(_so);
				}
				// Reached only after normal completion, because every catch above rethrows.
				return;
			}
		}
	}

	/**
	 * Sends name as a single string and returns the string found in the reply; the local branch
	 * returns the servant's value directly with no marshalling in between.
	 */
	public java.lang.String list_daos(java.lang.String name) {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					// The true argument asks for a reply, which is then read once _invoke hands
					// back the reply stream.
					_os = _request("list_daos", true);
					_os.write_string(name);
					_is = _invoke(_os);
					// The result must be read here, before the finally block releases the reply
					// stream.
					java.lang.String _result = _is.read_string();
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"list_daos", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					java.lang.String _result;
					// The name reference goes to the servant as is, without being copied through a
					// stream.
					_result = _localServant.list_daos(name);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Marshals curl and then listenerID in that order, which must match the order the server reads
	 * them; write_long puts the int on the wire as a 32-bit value.
	 */
	public void listen_for_changes(java.lang.String curl, int listenerID) {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("listen_for_changes", true);
					_os.write_string(curl);
					_os.write_long(listenerID);
					_is = _invoke(_os);
					// Nothing is read back, but because a reply was requested, _invoke has already
					// received the server's answer by this point.
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"listen_for_changes", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					// Both arguments reach the colocated servant directly, in the same order as
					// the remote request writes them.
					_localServant.listen_for_changes(curl, listenerID);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Returns an object reference unmarshalled by DAOHelper; in both branches the two declared
	 * exceptions reach the caller as their own types, while any other reply exception becomes a
	 * RuntimeException.
	 */
	public DAO get_DAO_Servant(java.lang.String curl)
			throws CDBXMLErrorEx,
			CDBRecordDoesNotExistEx {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("get_DAO_Servant", true);
					// curl is the only argument, so the request body holds just this string.
					_os.write_string(curl);
					_is = _invoke(_os);
					DAO _result = DAOHelper.read(_is);
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						// The id picks the helper that rebuilds the matching exception from the
						// reply stream; for example, an id naming CDBRecordDoesNotExistEx is read
						// and thrown as that checked type.
						if (_id
								.equals("IDL:alma/cdbErrType/CDBXMLErrorEx:1.0"))
							throw CDBXMLErrorExHelper
									.read(_ax.getInputStream());
						else if (_id
								.equals("IDL:alma/cdbErrType/CDBRecordDoesNotExistEx:1.0"))
							throw CDBRecordDoesNotExistExHelper
									.read(_ax.getInputStream());
						else // unexpected
							throw new RuntimeException(
									"Unexpected exception " + _id);
					} finally {
						// Closes the exception stream only after a helper has read from it,
						// whichever branch threw.
						try {
							_ax.getInputStream().close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"get_DAO_Servant", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					DAO _result;
					// The servant returns the DAO reference directly, so no helper is involved on
					// the local path.
					_result = _localServant.get_DAO_Servant(curl);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (CDBXMLErrorEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (CDBRecordDoesNotExistEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the reply as a string sequence through stringSeqHelper, giving an array of names; no
	 * user exception is declared, so any reply exception becomes a RuntimeException.
	 */
	public String[] get_logger_names() {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("get_logger_names", true);
					_is = _invoke(_os);
					// The sequence helper reads the element count and then each string, so a
					// server that sends an empty sequence yields a zero-length array.
					String[] _result = alma.Logging.stringSeqHelper
							.read(_is);
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"get_logger_names", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					String[] _result;
					_result = _localServant.get_logger_names();
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Queries the levels of one logger; only LoggerDoesNotExistEx is decoded from a reply, and any
	 * other exception id is wrapped in a RuntimeException.
	 */
	public LogLevels get_logLevels(java.lang.String logger_name)
			throws LoggerDoesNotExistEx {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("get_logLevels", true);
					_os.write_string(logger_name);
					_is = _invoke(_os);
					// LogLevelsHelper unmarshals the structure field by field, in the order the
					// server wrote it.
					LogLevels _result = LogLevelsHelper
							.read(_is);
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						// The id is compared as an exact string, so an exception whose id differs,
						// even only in version, falls to the unexpected branch.
						if (_id
								.equals("IDL:alma/Logging/LoggerDoesNotExistEx:1.0"))
							throw LoggerDoesNotExistExHelper
									.read(_ax.getInputStream());
						else
							// unexpected
							throw new RuntimeException(
									"Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"get_logLevels", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					LogLevels _result;
					// The local servant can throw LoggerDoesNotExistEx directly; it is caught
					// below and rethrown after the ORB is told.
					_result = _localServant.get_logLevels(logger_name);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (LoggerDoesNotExistEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Follows the same path as list_daos: it sends name and returns the single string in the
	 * reply.
	 */
	public java.lang.String list_nodes(java.lang.String name) {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("list_nodes", true);
					_os.write_string(name);
					_is = _invoke(_os);
					// The reply holds exactly one string, which is read before the finally block
					// releases the stream.
					java.lang.String _result = _is.read_string();
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"list_nodes", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					java.lang.String _result;
					_result = _localServant.list_nodes(name);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sent one-way like refresh_logging_config, so the remote call does not wait for the server to
	 * act on it and nothing is read back.
	 */
	public void shutdown() {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					// With no response expected, _invoke does not bring back a server-side
					// exception for this call.
					_os = _request("shutdown", false);
					_is = _invoke(_os);
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"shutdown", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					// Locally the call runs in the caller's thread, so the servant's shutdown work
					// has finished before this method returns.
					_localServant.shutdown();
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Decodes exceptions the same way as get_DAO_Servant, but the result is a string read straight
	 * from the reply rather than an object reference.
	 */
	public java.lang.String get_DAO(java.lang.String curl)
			throws CDBXMLErrorEx,
			CDBRecordDoesNotExistEx {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("get_DAO", true);
					_os.write_string(curl);
					_is = _invoke(_os);
					// A plain string is read here, where get_DAO_Servant unmarshals a reference
					// through DAOHelper.
					java.lang.String _result = _is.read_string();
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						if (_id
								.equals("IDL:alma/cdbErrType/CDBXMLErrorEx:1.0"))
							throw CDBXMLErrorExHelper
									.read(_ax.getInputStream());
						else if (_id
								.equals("IDL:alma/cdbErrType/CDBRecordDoesNotExistEx:1.0"))
							throw CDBRecordDoesNotExistExHelper
									.read(_ax.getInputStream());
						else
							// unexpected
							throw new RuntimeException(
									"Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"get_DAO", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					java.lang.String _result;
					_result = _localServant.get_DAO(curl);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (CDBXMLErrorEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (CDBRecordDoesNotExistEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sends only the int listener id and reads nothing back; unlike the one-way calls, it requests
	 * a reply, so _invoke returns only once the server has answered.
	 */
	public void remove_change_listener(int listenerID) {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("remove_change_listener", true);
					// The id is written as a 32-bit value, matching what add_change_listener reads
					// from its reply.
					_os.write_long(listenerID);
					_is = _invoke(_os);
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"remove_change_listener", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					_localServant.remove_change_listener(listenerID);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Reads an IDL attribute: the operation name on the wire is _get_configuration_name, the
	 * standard name for an attribute getter, and the same name is given to _servant_preinvoke.
	 */
	public java.lang.String configuration_name() {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("_get_configuration_name", true);
					_is = _invoke(_os);
					// Returns straight from the read; the finally block still runs afterwards to
					// close the request and release the reply.
					return _is.read_string();
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"_get_configuration_name", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					java.lang.String _result;
					// Locally the attribute maps to a plain configuration_name() call on the
					// operations interface.
					_result = _localServant.configuration_name();
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Marshals logger_name and then the levels structure; IllegalLogLevelsEx is checked before
	 * LoggerDoesNotExistEx when a reply exception arrives.
	 */
	public void set_logLevels(String logger_name, LogLevels levels)
			throws IllegalLogLevelsEx,
			LoggerDoesNotExistEx {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("set_logLevels", true);
					_os.write_string(logger_name);
					// LogLevelsHelper writes the structure after the name, and the server reads
					// them in that same order.
					LogLevelsHelper.write(_os, levels);
					_is = _invoke(_os);
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						if (_id
								.equals("IDL:alma/Logging/IllegalLogLevelsEx:1.0"))
							throw IllegalLogLevelsExHelper
									.read(_ax.getInputStream());
						else if (_id
								.equals("IDL:alma/Logging/LoggerDoesNotExistEx:1.0"))
							throw LoggerDoesNotExistExHelper
									.read(_ax.getInputStream());
						else
							// unexpected
							throw new RuntimeException(
									"Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"set_logLevels", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					// Both checked exceptions the servant may throw are caught separately below,
					// so neither is swallowed by the RuntimeException catch.
					_localServant.set_logLevels(logger_name, levels);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (IllegalLogLevelsEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (LoggerDoesNotExistEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Works like set_logLevels but without a logger name; only IllegalLogLevelsEx is decoded from
	 * a reply.
	 */
	public void set_default_logLevels(LogLevels levels)
			throws IllegalLogLevelsEx {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("set_default_logLevels", true);
					// The levels structure is the whole request body.
					LogLevelsHelper.write(_os, levels);
					_is = _invoke(_os);
					return;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					java.lang.String _id = _ax.getId();
					try {
						if (_id
								.equals("IDL:alma/Logging/IllegalLogLevelsEx:1.0"))
							throw IllegalLogLevelsExHelper
									.read(_ax.getInputStream());
						else
							// unexpected
							throw new RuntimeException(
									"Unexpected exception " + _id);
					} finally {
						try {
							_ax.getInputStream().close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"set_default_logLevels", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					// On success the local call returns nothing, and the return after the finally
					// block ends the loop.
					_localServant.set_default_logLevels(levels);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
				} catch (IllegalLogLevelsEx re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Takes no arguments and unmarshals a LogLevels structure from the reply; no user exception is
	 * declared, so any reply exception becomes a RuntimeException.
	 */
	public LogLevels get_default_logLevels() {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("get_default_logLevels", true);
					_is = _invoke(_os);
					LogLevels _result = LogLevelsHelper
							.read(_is);
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"get_default_logLevels", _opsClass);
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					LogLevels _result;
					// The servant's LogLevels object is returned as is on the local path, so no
					// copy is made through a stream.
					_result = _localServant.get_default_logLevels();
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Marshals the listener reference through DALChangeListenerHelper and returns the int from the
	 * reply; in the local branch, the listener object is handed to the servant without
	 * marshalling.
	 */
	public int add_change_listener(
			com.selbedor.CDB.DALChangeListener listener) {
		while (true) {
			if (!_is_local()) {
				InputStream _is = null;
				OutputStream _os = null;
				try {
					_os = _request("add_change_listener", true);
					// Writes the listener as an object reference, so the server receives a
					// reference it can call back on.
					DALChangeListenerHelper.write(_os, listener);
					_is = _invoke(_os);
					// The returned int is read as a 32-bit value, the same width
					// remove_change_listener and listen_for_changes write.
					int _result = _is.read_long();
					return _result;
				} catch (RemarshalException _rx) {
				} catch (ApplicationException _ax) {
					String _id = _ax.getId();
					try {
						_ax.getInputStream().close();
					} catch (IOException e) {
						throw new RuntimeException("Unexpected exception "
								+ e.toString());
					}
					throw new RuntimeException("Unexpected exception "
							+ _id);
				} finally {
					if (_os != null) {
						try {
							_os.close();
						} catch (IOException e) {
							throw new RuntimeException(
									"Unexpected exception " + e.toString());
						}
					}
					_releaseReply(_is);
				}
			} else {
				ServantObject _so = _servant_preinvoke(
						"add_change_listener", _opsClass);
				// As in the other methods, a null servant sends the loop back to check locality
				// again before retrying.
				if (_so == null) {
					continue;
				}
				DALOperations _localServant = (DALOperations) _so.servant;

				try {
					int _result;
					// The int returned by the servant is passed straight back to the caller.
					_result = _localServant.add_change_listener(listener);
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).normalCompletion();
					return _result;
				} catch (RuntimeException re) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(re);
					throw re;
				} catch (Error err) {
					if (_so instanceof ServantObjectExt)
						((ServantObjectExt) _so).exceptionalCompletion(err);
					throw err;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

}
