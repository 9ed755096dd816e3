package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConnectionManager
   extends ModelNode
   implements ViewComponent, CircuitConnectionStore, DeviceCatalog, CircuitGroupable, GroupLookup, SettingsStore, ConnectionFactory,
      MigrationCallback
{
   /**
    * create maps exactly this id to the NCC Connectable, which also uses it as its endpoint and
    * connection name.
    */
   private final String nccId = "idu";

   private final CircuitView network;
   private final ConfigurableRecord hostModule;
   private final SignalRouter context;
   /**
    * The Connections managed by this model.
    */
   private final List connections = new ArrayList();
   /**
    * One above the highest Unnamed circuit number once updateCircuitCounter has run.
    */
   private int circuitCounter = 0;
   private boolean dirty = false;
   /**
    * True if any Connection is not valid for the record of the host module.
    */
   private boolean hasInvalidConnections = false;
   /**
    * Set by recreateAll and cleared by onUpdate, which then refreshes state.
    */
   private boolean recreatePending = false;

   private Connectable[] connectables;

   /**
    * PortInfo object for the NCC.
    */
   private final PortInfo nmsConnectable = new Connectable()
   {
      /**
       * Return the ConnectionType of this Connectable; the AUXILIARY type is used.
       */
      public ConnectionType getConnectionType()
      {
         return ConnectionType.AUXILIARY;
      }


      /**
       * Return the CapacitySetting for the NCC.
       *
       * @return auxiliary
       */
      public CapacitySetting getRate()
      {
         return CapacitySetting.auxiliary;
      }


      /**
       * Return {@code 6}, the number of ports of the NCC.
       */
      public int getPortCount()
      {
         return 6;
      }


      /**
       * Return the empty String for the names of the NMS ports.
       */
      public String getPortName(int index)
      {
         return "";
      }


      /**
       * Returns true is the specified number is in the range from {@code 1} to {@code 6}.
       */
      public boolean isValidPort(int port)
      {
         return port > 0 && port <= 6;
      }


      /**
       * Return the card type associated with NCC connectables which is an NCC type.
       */
      public Displayable getDescriptor()
      {
         return CardType.NCC;
      }


      /**
       * Return the empty string since no special description is needed for the NCC connectable.
       */
      public String getDescription()
      {
         return "";
      }


      /**
       * Return the String "NMS" as the name of the NMS connectable.
       */
      public String getLabel()
      {
         return "NMS";
      }


      /**
       * Return the port count of the specified PortInfo minus {@code 6}, the port count of the NCC.
       *
       * @param portInfo The PortInfo to compare with this one.
       */
      public int compareByPortCount(PortInfo portInfo)
      {
         // Positive when the other PortInfo has more ports: one with 8 ports gives 2, one with 4
         // gives -2.
         return portInfo.getPortCount() - 6;
      }


      /**
       * Return {@code null}; the NCC has no source value.
       */
      public Circuit getSourceValue()
      {
         return null;
      }


      public String toString()
      {
         return "NCC Connectable";
      }


      /**
       * Return true if the specified object is the same as this NMS connectable; all instances of NMS Connectables are
       * the same hence a simple comparison of the classes is a sufficient test.
       */
      public boolean equals(Object o)
      {
         // Any instance of this anonymous class equals any other; hashCode uses the constant
         // toString, so equal objects hash alike, as the PortInfo-keyed connectorCache needs.
         return o != null && o.getClass() == this.getClass();
      }


      public int hashCode()
      {
         return toString().hashCode();
      }


      public String getEndpointName()
      {
         return nccId;
      }


      public ConnectionEndpoint getEntry()
      {
         return null;
      }


      public int mirrorPort(int port)
      {
         // NCC ports are not remapped, so create and getConnectionRow use the same number.
         return port;
      }


      public boolean isResolved()
      {
         return true;
      }


      public String getConnectionName()
      {
         return nccId;
      }


      public boolean isActive()
      {
         return false;
      }
   };

   /**
    * Keyed by PortInfo equals and hashCode; emptied on every notifyListeners call.
    */
   private Map connectorCache = new HashMap();
   /**
    * -1 forces a rebuild of the connectables array regardless of the network version.
    */
   private int lastModCount = -1;


   /**
    * Creates a new instance of ConnectionManager.
    *
    * @param name            The node display name.
    * @param network         The network providing the connectables.
    */
   public ConnectionManager(String name, CircuitView network, ConfigurableRecord hostModule, SignalRouter router)
   {
      super(name);

      Assertions2.requireNonNull(network, hostModule, router);

      this.network = network;
      this.hostModule = hostModule;
      this.context = router;

      // Dependencies are registered on all three, but only hostModule and network are added as
      // children.
      addDependency(this.network);
      addDependency(this.hostModule);
      addDependency(this.context);

      addChild(this.hostModule);
      attachChild((BaseSettings)this.network, false);
   }
   /**
    * Return an array of the non-active PortInfo objects whose connection type uses the specified medium.
    */
   public PortInfo[] getConnectablesOfType(ConnectionMedium mediumRequirement)
   {
      this.refreshConnectables();
      List result = new ArrayList();
      PortInfo[] values = this.getConnectables(false);

      for (int idx = 0; idx < values.length; idx++)
      {
         PortInfo portInfo = values[idx];

         if (portInfo.getConnectionType().getMedium().equals(mediumRequirement))
         {
            result.add(portInfo);
         }
      }

      return (PortInfo[])result.toArray(new PortInfo[result.size()]);
   }
   /**
    * Collect a Connectable for each connection type of the specified Provider; only Connectables that are active or
    * have ports are added.
    *
    * @param provider       The Provider that provides the connectables.
    * @param connectionList The List where the Connectables are collected.
    */
   private void collectConnectables(ConnectionEndpoint provider, List connectionList)
   {
      ConnectionType[] connectionTypes = provider.getConnectionTypes();

      for (int i = 0; i < connectionTypes.length; i++)
      {
         ConnectionType connectionType = connectionTypes[i];

         PortInfo pointInfo = new Connectable(connectionType, provider.getSourceValue().getName(), this);

         // A Connectable that is neither active nor has ports is left out.
         if (pointInfo.isActive() || pointInfo.getPortCount() > 0)
         {
            connectionList.add(pointInfo);
         }
      }
   }
   /**
    * Return the array of Connection objects for the specified PortInfo; the array is empty if no Connections exist for
    * the PortInfo.
    */
   public Connection[] getConnections(PortInfo connectionObject)
   {
      return getConnectionsAt(connectionObject);
   }
   public Connection[] getDevices()
   {
      List values = getActiveConnections();

      return (Connection[])values.toArray(new Connection[values.size()]);
   }
   public boolean supportsDevice(String endPoint)
   {
      int cnt = countCircuitsNamed(endPoint);

      return cnt > 0;
   }
   /**
    * True only when more than one active Connection has this name, ignoring case; supportsDevice
    * needs just one.
    */
   public boolean containsDevice(String endPoint)
   {
      int cnt = countCircuitsNamed(endPoint);

      return cnt > 1;
   }
   /**
    * Return the number of active Connections whose name matches the specified name, ignoring case.
    */
   private int countCircuitsNamed(String endPoint)
   {
      Assertions2.requireNonNull((Object)endPoint);

      int result = 0;
      List circuitList = this.getActiveConnections();

      for (int idx = 0; idx < circuitList.size(); idx++)
      {
         Connection circuit = (Connection)circuitList.get(idx);

         if (circuit.getName().equalsIgnoreCase(endPoint))
         {
            result++;
         }
      }

      return result;
   }
   /**
    * Connect the ports of Connectables specified as pairs of device ids and port numbers: over the medium of the
    * specified types.
    */
   public void connect(Provider deviceId1, ConnectionType type1, int port1, Provider deviceId2, ConnectionType type2, int port2)
   {
      IntPair[] ports = new IntPair[1];

      ports[0] = new IntPair(port1, port2);
      connectPorts(deviceId1, type1, deviceId2, type2, ports);
   }
   /**
    * Create Connections between the specified Connectables for each of the port pairs in the array, as one batch.
    */
   public void connectPorts(Provider deviceId1, ConnectionType type1, Provider deviceId2, ConnectionType type2, IntPair[] links)
   {
      Assertions2.requireNonNull(deviceId1, deviceId2);
      assert type1.getMedium().equals(type2.getMedium());

      this.setSuspended2(true);

      try
      {
         this.createConnections(deviceId1, type1, deviceId2, type2, links);
      }
      finally
      {
         // The finally lifts the suspension even when createConnections throws.
         this.setSuspended2(false);
      }
   }
   private void createConnections(Provider deviceId1, ConnectionType type1, Provider deviceId2, ConnectionType type2, IntPair[] links)
   {
      PortInfo connectable1;
      PortInfo connectable2;

      for (int i = 0; i < links.length; i++)
      {
         connectable1 = findConnectable(deviceId1.getSourceValue().getName(), type1);
         connectable2 = findConnectable(deviceId2.getSourceValue().getName(), type2);
         // If createConnectionIfFree returns early for an existing Connection, no Connection is
         // added and the next pair gets the same name.
         createConnectionIfFree(this.nextUnnamedCircuitName(), connectable1, links[i].getFirst(), connectable2, links[i].getSecond());
      }
   }
   /**
    * Return true if a connection exists between the NCC and the component with the specified contextID on the
    * specified port.
    */
   public boolean hasValue(String objectId, int slot)
   {
      // Checked only with assertions enabled; otherwise any objectId is searched.
      assert this.findGroup(objectId).getRoot() == CardType.AUX;

      Connection circuit = this.findConnection(objectId, slot);
      boolean found = circuit != null;

      return found;
   }
   /**
    * Find a connection with the specified contextID on its slot and the NCC slot and return it; return
    * {@code null} if no connection exists with the specified properties.
    */
   private Connection findConnection(String objectId, int idx)
   {
      Connection result = null;

      /* find if there is a connection between the nmsConnectable and
          * the component with contextID objectId on its specified slot.
          */
      Connection[] nccConnections = this.getConnections(this.nmsConnectable);

      for (int i = 0; i < nccConnections.length; i++)
      {
         Connection connection = nccConnections[i];

         // The opposite end is cast to Connectable; the first Connection matching both name and
         // slot is returned.
         String name = ((Connectable)connection.getOppositePole(this.nmsConnectable)).getConnectionName();

         if (name.equals(objectId) && connection.getOppositeSlot(this.nmsConnectable) == idx)
         {
            result = connection;
            break;
         }
      }

      return result;
   }
   /**
    * Return the array of ports of the component with the specified contextID that are connected to the NCC.
    */
   public int[] getValues(String objectId)
   {
      // get a Connectable for the object
      Connectable objectPoint = this.findConnectableById(objectId);
      int[] result;

      // An id that matches no non-active Connectable gives an empty array, not null.
      if (objectPoint == null)
      {
         result = new int[0];
      }
      else
      {
         // find all connections for the Connectable.
         Connection[] objectConnections = this.getConnections(objectPoint);

         // room for up to 10 ports; copied to the right size after.
         int[] temp = new int[10];
         int connCount = 0;

         // collect the object side port of each connection to the nmsConnectable.
         for (int i = 0; i < objectConnections.length; i++)
         {
            Connection connection = objectConnections[i];
            if (connection.getOppositePole(objectPoint) == this.nmsConnectable)
            {
               temp[connCount++] = connection.getPeerSlot(objectPoint);
            }
         }

         result = new int[connCount];

         System.arraycopy(temp, 0, result, 0, connCount);
      }

      return result;
   }
   /**
    * Find the connection for the specified port on the specified component and return its port on the NCC.
    *
    * @throws IllegalArgumentException if there is no connection at the port of the component.
    */
   public int getValue(String objectId, int port)
   {
      Connectable objectpoint = this.findConnectableById(objectId);
      Connection connection = this.findConnectionAtPort(objectpoint, port);

      if (connection == null)
      {
         throw new IllegalArgumentException("ContextID " + objectId + " Port " + port + "is not connected to the NCC");
      }

      return connection.getPeerSlot(this.nmsConnectable);
   }
   /**
    * Connect or disconnect the specified port of the component specified by the contextID to the NCC depending on
    * the value of the flag.
    *
    * @throws AssertionError if the contextID is not a board type.
    */
   public void setValue(String objectId, int slot, boolean isAlarm)
   {
      assert this.findGroup(objectId).getRoot() == CardType.AUX;

      // get a Connectable for the indicated slot
      Connectable connectable = this.findConnectableById(objectId);
      // see if there is already a connection for the slot
      Connection connection = this.findConnectionAtPort(connectable, slot);

      // Removing first frees the slot before renumbering and before findFreeNmsPort runs; with a
      // false flag this is a plain disconnect.
      if (connection != null)
      {
         this.removeConnection(connection);
      }

      // renumber the NCC ports of the remaining connections to the NCC
      renumberNmsPorts();

      // if the flag is set make a new connection between the
      // nmsConnectable and the specific slot.
      if (isAlarm)
      {
         // A seventh NCC connection gets port 7, which isValidPort rejects, so createConnection
         // throws IllegalArgumentException; the removal and renumbering above stay applied.
         int nccPort = this.findFreeNmsPort();

         String nccDetails = "Aux port " + slot + " NMS port " + nccPort;
         this.createConnection(nccDetails, false, ConnectionMedium.OPTICAL, true, connectable, slot, this.nmsConnectable,
            nccPort, false);
      }
   }
   /**
    * Renumber the NCC ports of the Connections that are connected with the NCC, from 1 upwards.
    */
   private void renumberNmsPorts()
   {
      Connection[] nccConnections = this.getConnections(this.nmsConnectable);
      Connection[] circuitsByAddress = this.sortConnectionsByPort(nccConnections, this.nmsConnectable);

      // apply the ports starting from port 1.
      for (int i = 0; i < circuitsByAddress.length; i++)
      {
         // Ports are assigned in the order of nccConnections, which getConnections returns sorted;
         // three NCC connections get 1, 2 and 3.
         nccConnections[i].setSlot(this.nmsConnectable, i + 1);
      }
   }
   /**
    * Return an array as long as the specified one where each entry holds the Connection found by
    * {@link #findLowestPort(Connection[], PortInfo)}.
    */
   private Connection[] sortConnectionsByPort(Connection[] circuits, PortInfo pointInfo)
   {
      Connection[] result = new Connection[circuits.length];

      for (int i = 0; i < result.length; i++)
      {
         result[i] = this.findLowestPort(circuits, pointInfo);
      }

      return result;
   }
   /**
    * Return the Connection with the lowest port where a comparison is done on the port number at the specified PortInfo
    * of the Connection.
    */
   private Connection findLowestPort(Connection[] circuits, PortInfo portInfo)
   {
      Connection result = null;

      // on equal port numbers the later Connection is taken.
      for (int i = 0; i < circuits.length; i++)
      {
         Connection outer = circuits[i];

         if (result == null || result.getPeerSlot(portInfo) >= outer.getPeerSlot(portInfo))
         {
            result = outer;
         }
      }

      assert result != null;

      return result;
   }
   /**
    * Find a port number on the side of the NCC for a new Connection by scanning the Connections to the NCC.
    */
   private int findFreeNmsPort()
   {
      Connection[] nccConnections = this.getConnections(this.nmsConnectable);
      Connection[] connectionsBySlot = this.sortConnectionsByPort(nccConnections, this.nmsConnectable);
      int limitSlot = 1;

      // stop at the first connection whose NCC port is above the running index
      for (int i = 0; i < connectionsBySlot.length; i++)
      {
         // The post-increment compares against the old index but returns the new one. After
         // renumberNmsPorts the NCC ports are 1 to n, so the loop never returns early and n + 1
         // comes back; with no NCC connections the result is 1.
         if (connectionsBySlot[i].getPeerSlot(this.nmsConnectable) <= (limitSlot++))
         {
            continue;
         }

         return limitSlot;
      }

      return limitSlot;
   }
   /**
    * Return the Connection for the specified port on the specified Connectable, return null if there is no Connection
    * at the specified port.
    */
   private Connection findConnectionAtPort(PortInfo pointInfo, int port)
   {
      Connection[] connections = this.getConnections(pointInfo);
      Connection result = null;

      // the last Connection with a matching port is returned
      for (int i = 0; i < connections.length; i++)
      {
         if (connections[i].getPeerSlot(pointInfo) != port)
         {
            continue;
         }

         result = connections[i];
      }

      return result;
   }
   /**
    * Return the non-active Connectable with the specified connection name and connection type; return null if there is
    * none.
    */
   private Connectable findConnectable(String connectionName, ConnectionType type)
   {
      this.refreshConnectables();
      PortInfo[] pointInfos = this.getConnectables(false);
      Connectable result = null;

      for (int i = 0; i < pointInfos.length; i++)
      {
         result = (Connectable)pointInfos[i];

         // break if the connection name and type match.
         if (result.getConnectionName().equals(connectionName) && result.getConnectionType() == type)
         {
            break;
         }

         result = null;
      }

      return result;
   }
   /**
    * Update the Connection at the specified port of the specified Connectable: rename it if the name differs, else
    * change the first end that differs from the new values.
    *
    * @param oldConnection The Connectable at one end of the Connection to modify.
    * @param oldPort       The port of that Connectable, before updating.
    * @param newName       The new Connection name to set.
    * @param newStartPoint The Connectable where the Connection starts its new position.
    * @param newStartPort  The port where the Connection starts at the newly specified position.
    * @param newEndPoint   The Connectable where the Connection ends at its new position.
    * @param newEndPort    The port where the Connection ends at the newly specified position.
    */
   public void updateConnection(PortInfo oldConnection, int oldPort, String newName, PortInfo newStartPoint, int newStartPort,
      PortInfo newEndPoint, int newEndPort)
   {
      assert newStartPoint.getConnectionType().getMedium().equals(newEndPoint.getConnectionType().getMedium());

      // check that the ports are valid
      this.checkPort(newStartPoint, newStartPort);
      this.checkPort(newEndPoint, newEndPort);

      // find the connection to alter. It will be between oldConnection on
      // oldPort and some other connectable.
      Connection connection = this.findConnection(false, oldConnection, oldPort);

      if (connection == null)
      {
         // With assertions disabled a missing Connection is silently ignored.
         assert false : "Nothing to do!";
         return;
      }

      PortInfo connectable = connection.getOppositePole(oldConnection);

      // One change is applied per call, in this priority: name, start Connectable, end
      // Connectable, start port, end port; changing two of them needs a second call.
      if (!newName.equals(connection.getName()))
      {
         // A change of name only requires rename and fire, so put it first 
         connection.setName(newName);
         this.markChangedAndNotify("ChangeConnection", connection);
      }
      else
      {
         if (!connection.getPeerPole(oldConnection).equals(newStartPoint))
         {
            // change the start point Connectable.
            this.replaceConnection(connection, oldConnection, newStartPoint, newStartPort);
         }
         else
         {
            if (!connection.getPeerPole(connectable).equals(newEndPoint))
            {
               // change the end point Connectable.
               this.replaceConnection(connection, connectable, newEndPoint, newEndPort);
            }
            else
            {
               if (connection.getPeerSlot(oldConnection) != newStartPort)
               {
                  this.moveConnection(connection, oldConnection, newStartPort);
               }
               else
               {
                  if (connection.getPeerSlot(connectable) != newEndPort)
                  {
                     this.moveConnection(connection, connectable, newEndPort);
                  }
               }
            }
         }
      }

      // A rename or a replacement can add or drop an Unnamed circuit name, so the counter is
      // recomputed.
      this.updateCircuitCounter();
   }
   /**
    * Replace the specified Connection with a new Connection having the same name but with a different endpoint
    * Connectable on the specified port; remove the Connection if it exists on the newly specified endpoint, add the new
    * Connection to connection list.
    *
    * @param connection       The Connection whose name is going to be used for the new Connection.
    * @param otherConnectable One of the endpoint Connectables of the Connection useful for comparison.
    * @param newConnectable   The newly specified endpoint Connectable for which the Connection must have a new endpoint.
    * @param newPort          The newly specified endpoint port number.
    */
   private void replaceConnection(Connection connection, PortInfo otherConnectable, PortInfo newConnectable, int newPort)
   {
      // remove the connection. The new connection retains its name
      String name = connection.getName();
      // make the other connectable port information.
      PortInfo connectable = connection.getOppositePole(otherConnectable);
      // Name, far end and its port are read before removal, since the new Connection is built from
      // them.
      int port = connection.getOppositeSlot(otherConnectable);

      // if the new connectable is already connected remove the connection
      Connection existing = this.findConnection(false, newConnectable, newPort);
      if (existing != null)
      {
         this.removeConnection(existing);
      }

      // remove the connection right before making the new one so that the
      // Connection is removed before createConnection checks it it exists.
      this.removeConnection(connection);

      // connect the other connectable to the newly specified endpoint.
      this.createConnectionIfFree(name, newConnectable, newPort, connectable, port);
   }
   /**
    * Move the Connection to a new port on the specified Connectable; a Connection already at that port gets the old
    * port and is then removed.
    *
    * @param connection The Connection to move.
    * @param oldPort    The Connectable at the end of the Connection whose port changes.
    * @param newPort    The new port to set on the Connection.
    */
   private void moveConnection(Connection connection, PortInfo oldPort, int newPort)
   {
      int oldValue = connection.getPeerSlot(oldPort);
      boolean exists = this.hasConnectionAtPort(false, connection.getPeerPole(oldPort), newPort);

      if (exists)
      {
         Connection other = this.findConnection(false, oldPort, newPort);
         // The displaced Connection takes the old port and is then removed, so only the moved
         // Connection remains at the new port.
         connection.setSlot(oldPort, newPort);
         other.setSlot(oldPort, oldValue);
         this.removeConnection(other);
      }
      else
      {
         connection.setSlot(oldPort, newPort);
      }

      GridCell gridCell = new GridCell(connection, oldPort, oldValue, newPort);

      this.markChangedAndNotify("ConnectionMove", gridCell);
      this.markChangedAndNotify("ChangeConnection", connection);
   }
   /**
    * Disconnect the connector specified by the Connectable ID and the port number.
    *
    * @throws IllegalArgumentException if the specified portNumber is invalid for the Connectable.
    */
   public void disconnectConnectable(Provider deviceId, ConnectionType type, int portNumber)
   {
      Assertions2.requireNonNull(deviceId, type);

      // find the Connectable for the specified information
      PortInfo pointInfo = this.findConnectable(deviceId.getSourceValue().getName(), type);

      // Ports count from 1: a Connectable with 4 ports accepts 1 to 4.
      if (portNumber < 1 || portNumber > pointInfo.getPortCount())
      {
         throw new IllegalArgumentException("Port " + portNumber + " out of range. Max value is " + pointInfo.getPortCount());
      }

      Connection[] connections = new Connection[this.connections.size()];

      connections = (Connection[])this.connections.toArray(connections);
      // remove the first Connection that ends at the specified port of the
      // Connectable; iterate over a copy since the list is changed.
      for (int i = 0; i < connections.length; i++)
      {
         if (this.matchesEnd(connections[i], pointInfo, portNumber))
         {
            this.removeConnection(connections[i]);
            // Only the first matching Connection in list order is removed.
            break;
         }
      }
   }
   /**
    * Return true if a valid connection exists on the specified port for the specified Connectable {@code remote}.
    */
   public boolean hasConnectionAt(PortInfo remote, ConnectionType connectionType, int port)
   {
      PortInfo otherEnd = this.getOtherEnd(true, remote, port);
      boolean found = otherEnd != null;

      return found;
   }
   /**
    * Return an array of ItemId items, one for each port on the specified Connectable; ports in use carry a warning.
    * The array is cached until the cache is cleared.
    *
    * @param object The connectable object whose ports are returned.
    */
   public ItemId[] getPortInfos(PortInfo object)
   {
      Assertions2.requireNonNull(object);

      ItemId[] result;

      if (this.isPortsCached(object))
      {
         // The cached array itself is returned, so changes a caller makes to it show in later
         // calls until the cache is cleared.
         result = this.getCachedPorts(object);
      }
      else
      {
         result = this.buildPorts(object);
      }

      return result;
   }
   private ItemId[] getCachedPorts(PortInfo object)
   {
      return (ItemId[])this.connectorCache.get(object);
   }
   private boolean isPortsCached(PortInfo object)
   {
      return this.connectorCache.containsKey(object);
   }
   private void cachePorts(PortInfo object, ItemId[] ports)
   {
      this.connectorCache.put(object, ports);
   }
   public void clearPortCache()
   {
      this.connectorCache.clear();
   }
   private ItemId[] buildPorts(PortInfo object)
   {
      ItemId[] result = new ItemId[object.getPortCount()];

      for (int i = 0; i < result.length; i++)
      {
         int portNumber = i + 1;

         // create the port item with no connection
         result[i] = new ItemId(portNumber, object.getPortName(portNumber));

         // warn about the Connectable at the other end if the port is in use
         if (this.hasConnectionAtPort(true, object, portNumber))
         {
            PortInfo connectable = this.getOtherEnd(false, object, portNumber);

            result[i].setValue(buildInUseWarning(connectable));
         }
      }

      this.cachePorts(object, result);

      return result;
   }
   /**
    * Return the result of checking the specified Connection for a port out of range and for an incompatible module.
    *
    * @param o The Connection to check.
    */
   public ValidityCheckResult validate(Object o)
   {
      Assertions2.requireNonNull(o);
      Assertions2.requireInstance(Connection.class, o);

      Connection connection = (Connection)o;
      ValidityCheckResult result;
      String message;

      // The port range is checked first, so a Connection failing both checks reports only the port
      // message.
      if (!connection.checkFlags(false))
      {
         message = "Connection port is out of range.";
         result = ValidityCheckResult.create(Category2.ERROR, new String[]{message});
      }
      else if (!connection.checkFor(false, this.hostModule.getRecord()))
      {
         message = "This circuit is connected to an incompatible module.";
         result = ValidityCheckResult.create(Category2.ERROR, new String[]{message});
      }
      else
      {
         result = ValidityCheckResult.getValid();
      }

      return result;
   }
   /**
    * Create a new connection between endpoints specified by the contextIDs and the port mappings, respectively.
    *
    * @param connectionName The name for the circuit to create.
    * @param medium         The type of medium for the new circuit.
    * @param enabled        True if the circuit to create should be enabled.
    * @param deviceId1      The contextID of this side of the connection.
    * @param mappedPort1    The index of the port at this side of the connection.
    * @param deviceId2      The contextID of this other side of the connection.
    * @param mappedPort2    The index of the port at the other side of the connection.
    */
   public void create(String connectionName, ConnectionMedium medium, boolean enabled,
      String deviceId1, int mappedPort1, String deviceId2, int mappedPort2)
   {
      Assertions2.requireNonNull(deviceId1, deviceId2);

      PortInfo endpoint1 = this.create(deviceId1, medium);
      PortInfo endpoint2 = this.create(deviceId2, medium);

      if (endpoint1 != null && endpoint2 != null)
      {
         // map the port numbers of the two endpoints
         mappedPort1 = ((Connectable)endpoint1).mirrorPort(mappedPort1);
         mappedPort2 = ((Connectable)endpoint2).mirrorPort(mappedPort2);
         // The Connection is a bridge unless one end is the NCC; removeBridgeEnd is false, so an
         // occupied port throws instead of being freed.
         this.createConnection(connectionName, endpoint1 != this.nmsConnectable && endpoint2 != this.nmsConnectable, medium, enabled, endpoint1, mappedPort1, endpoint2, mappedPort2, false);
      }
      else
      {
         throw new IllegalArgumentException("Unable to match contextID to circuit component: " + deviceId1 + " or " + deviceId2 + ", where available connectables are: " + Arrays.asList(this.getConnectablesOfType(medium)));
      }
   }
   public void removeAllConnections()
   {
      // Listeners are not notified here, unlike in removeConnection.
      this.connections.clear();
      this.lastModCount = -1; // read again: the plug-ins' ports may have been read again too
      this.updateCircuitCounter();
   }
   public int getConnectionCount()
   {
      List temp = this.getAllConnectionList();

      return temp.size();
   }
   public int getTotalCurrent(ConnectionMedium medium)
   {
      List temp = this.getActiveConnections();
      BigDecimal total = BigDecimal.valueOf(0, 1);

      for (int i = 0; i < temp.size(); i++)
      {
         Connection circuitConnection = (Connection)temp.get(i);

         if (circuitConnection.getKind().equals(medium))
         {
            total = total.add(circuitConnection.getTotal());
         }
      }

      // ROUND_UP rounds any fraction away from zero: totals of 2.1 and 0.3 give 2.4, returned as
      // 3.
      total = total.setScale(0, BigDecimal.ROUND_UP);

      return total.intValue();
   }
   public Object[] getConnectionRow(int row)
   {
      // row indexes the list that getConnectionCount counts; a row outside it makes List.get
      // throw.
      Connection connection = (Connection)this.getAllConnectionList().get(row);
      Connectable fromConnector = (Connectable)connection.getFromPole();
      Connectable toConnector = (Connectable)connection.getToPole();
      int fromPort = fromConnector.mirrorPort(connection.getFromSlot());
      int toPort = toConnector.mirrorPort(connection.getToSlot());

      return new Object[]{connection.getName(), connection.getKind(), connection.isEnabled(), ((Connectable)connection.getFromPole()).getEndpointName(), new Integer(fromPort), ((Connectable)connection.getToPole()).getEndpointName(), new Integer(toPort)};
   }
   public boolean isSelectedNow()
   {
      return this.hasChanges();
   }
   /**
    * Find a Connectable with the specified name and medium; return the NCC Connectable for the NCC id and
    * {@code null} if no Connectable matches.
    */
   public PortInfo create(String deviceId, ConnectionMedium medium)
   {
      this.refreshConnectables();

      // The NCC id is matched case-sensitively and before the search, since the NCC is not among
      // the network's Connectables.
      if (deviceId.equals(this.nccId))
      {
         return this.nmsConnectable;
      }

      // Active Connectables are included here, unlike findConnectable and findConnectableById; the
      // first match wins.
      Connectable[] connectables = this.getConnectables(true);

      for (int i = 0; connectables != null && i < connectables.length; i++)
      {
         if (connectables[i].matches(deviceId, medium))
         {
            return connectables[i];
         }
      }

      return null;
   }
   private void recreateAll()
   {
      // The state refresh is left to the next onUpdate through recreatePending.
      recreatePending = true;
      refreshConnectables();
      notifyIf(false, "RecreateAll", null);
   }
   /**
    * Remove the connections with an end at the specified name.
    *
    * @param protName The name of the connection ends to remove.
    */
   private void removeConnectionsFor(String protName)
   {
      // Matches are collected first so connections is not changed while it is iterated.
      List conns = findConnectionsFor(protName);

      for (Iterator iter = conns.iterator(); iter.hasNext();)
      {
         Connection connection = (Connection)iter.next();

         this.removeConnection(connection);

         this.dirty = true;
      }
   }

   private List findConnectionsFor(String name)
   {
      List result = new ArrayList();
      Iterator iter = this.connections.iterator();

      while (iter.hasNext())
      {
         Connection c = (Connection)iter.next();
         // A Connection is taken when either its from name or its to name matches, ignoring case.
         if (!ContextId.equalsIgnoreCaseNullSafe(name, c.getFromName()) && !ContextId.equalsIgnoreCaseNullSafe(name, c.getToName()))
         {
            continue;
         }

         result.add(c);
      }

      return result;
   }
   private void recreateIfChanged(String oldName, String newName)
   {
      boolean changed = false;

      for (Iterator iter = this.connections.iterator(); iter.hasNext();)
      {
         Connection c = (Connection)iter.next();

         // The |= keeps calling renameEndpoint on every Connection; a short-circuit || would stop
         // renaming after the first change.
         changed |= c.renameEndpoint(oldName, newName);
      }

      if (changed)
      {
         this.dirty = true;
         notifyIf(true, "RecreateAll", null);
      }
   }
   /**
    * Return the Connectables of the network; active Connectables are included only if {@code includeNcc} is true.
    */
   private Connectable[] getConnectables(boolean includeNcc)
   {
      this.refreshConnectables();
      List list = new ArrayList();

      for (int i = 0; i < this.connectables.length; i++)
      {
         // The NCC Connectable is never in this array, whatever the flag.
         if (includeNcc || !this.connectables[i].isActive())
         {
            list.add(this.connectables[i]);
         }
      }

      return (Connectable[])list.toArray(new Connectable[list.size()]);
   }
   /**
    * If the list of connectables is outdated we need to update: Used to initialize the array of connectables.
    */
   private synchronized void refreshConnectables()
   {
      if (this.isStale())
      {
         this.rebuildConnectables();
      }
   }
   /**
    * The list of connectables is out of date when the version of the network has changed or it was never built.
    */
   private boolean isStale()
   {
      // lastModCount is -1 before the first build and after removeAllConnections, which forces a
      // rebuild.
      return this.lastModCount != this.network.getVersion() || this.lastModCount == -1;
   }
   /**
    * Rebuild the Connectables from the items of the network.
    * <p/>
    * The version of the network is stored so that the next isStale() test succeeds.
    */
   private void rebuildConnectables()
   {
      ConnectionEndpoint[] providers = network.getItems();
      List connectables = new ArrayList();

      for (int i = 0; i < providers.length; i++)
      {
         this.collectConnectables(providers[i], connectables);
      }

      this.connectables = (Connectable[])connectables.toArray(new Connectable[0]);
      lastModCount = this.network.getVersion();
   }
   /**
    * Return the non-active Connectable whose connection name equals the specified name.
    * <p/>
    * The cache is refreshed before the search for a PortInfo is done.
    * <p/>
    * Return null if no PortInfo instance can be found.
    */
   private Connectable findConnectableById(String connectionName)
   {
      this.refreshConnectables();

      Connectable[] connectables = this.getConnectables(false);
      Connectable result = null;

      for (int i = 0; i < connectables.length; i++)
      {
         result = (Connectable)connectables[i];
         if (!result.getConnectionName().equals(connectionName))
         {
            continue;
         }

         return result;
      }

      return null;
   }
   public void onUpdate()
   {
      this.updateCircuitCounter();

      // recreatePending is consumed once here, after the counter update and before the superclass
      // runs.
      if (recreatePending)
      {
         recreatePending = false;
         refreshState();
      }

      super.onUpdate();
   }
   public void initColumns()
   {
      super.initColumns();
      // dirty is cleared before refreshState, so only invalid Connections decide whether the
      // refresh counts as a change.
      dirty = false;
      refreshState();
   }
   public void onRefresh()
   {
      super.onRefresh();
      // Both flags are reset, so hasChanges stays false until the next change or refreshState.
      dirty = false;
      hasInvalidConnections = false;
   }
   public void onEvent(EventAttributes eev)
   {
      Object source = eev.getSource();

      // Events from any other source are ignored.
      if (source == this.hostModule)
      {
         onModelRefresh();
      }
      else
      if (source == this.network)
      {
         recreateAll();
      }
   }
   /**
    * Create a Connection between the two Connectables on the specified ports. If one of the ports is already the end
    * of a valid Connection, that Connection is updated instead.
    *
    * @param startPoint The first Connectable in the first port to build the Connection.
    * @param startPort  The first port on the first PortInfo to build the Connection.
    * @param endPoint   The second Connectable in the second port to build the Connection.
    * @param endPort    The second port on the second Connectable to build the Connection.
    */
   private void createConnectionIfFree(String name, PortInfo startPoint, int startPort, PortInfo endPoint, int endPort)
   {
      Assertions2.requireNonNull(startPoint, endPoint);

      // Compared with equals, so any two NCC Connectable instances count as the same end.
      if (startPoint.equals(endPoint))
      {
         throw new IllegalArgumentException();
      }

      checkPort(startPoint, startPort);
      checkPort(endPoint, endPort);

      // 1. Check if exactly the same connection (same ports) exists; if it
      // does then there is nothing to do.

      // 2. Check if the start point or the end point is an end of an existing Connection
      Connection startPort2 = this.findConnection(true, startPoint, startPort);
      Connection endPort2 = this.findConnection(true, endPoint, endPort);

      // Two nulls compare unequal, so a pair of free ports goes on to step 3.
      if (this.isSameConnection(startPort2, endPort2))
      {
         return;
      }

      // 3. Remove any connections of any state to the ports that already exist.
      if (startPort2 == null && endPort2 == null)
      {
         // Valid Connections at either port were ruled out above, so only Connections failing
         // checkFlags can be found here; they are removed so the new Connection has both ports to
         // itself.
         Connection startConnection = this.findConnection(false, startPoint, startPort);
         Connection endConnection = this.findConnection(false, endPoint, endPort);

         if (startConnection != null)
         {
            this.removeConnection(startConnection);
         }

         if (endConnection != null)
         {
            this.removeConnection(endConnection);
         }
      }

      if (startPort2 == null && endPort2 == null)
      {
         // Create a new enabled Connection between the specified points.
         assert startPoint.getConnectionType().getMedium().equals(endPoint.getConnectionType().getMedium());

         // removeBridgeEnd is true, so createConnection clears both ports again before adding; the
         // new Connection is a bridge and enabled.
         this.createConnection(name, true, startPoint.getConnectionType().getMedium(), true, startPoint, startPort, endPoint, endPort, true);
      }

      else if (startPort2 != null)
      {
         if (startPort2 != null)
         {
            // Move an existing connection. The startPoint itself is in an existing Connection
            PortInfo points = startPort2.getPeerPole(startPoint);
            // When both ports hold different valid Connections, only the one at startPoint is
            // updated; it is addressed from its other end and keeps its name.
            int port = startPort2.getPeerSlot(startPoint);

            this.updateConnection(points, port, startPort2.getName(), startPoint, startPort, endPoint, endPort);
         }
      }

      else
      {
         if (endPort2 != null)
         {
            // Move an existing connection. The endPoint itself is in an existing Connection.
            PortInfo points = endPort2.getPeerPole(endPoint);
            int port = endPort2.getPeerSlot(endPoint);

            // Start and end are swapped so the Connection is again addressed from its own other
            // end.
            this.updateConnection(points, port, endPort2.getName(), endPoint, endPort, startPoint, startPort);
         }
      }
   }
   /**
    * Return true if both non-null Connection instances refer to the same instance.
    *
    * @param outerConnection The first Connection to compare.
    * @param innerConnection The second Connection to compare,
    */
   private boolean isSameConnection(Connection outerConnection, Connection innerConnection)
   {
      return outerConnection != null && outerConnection == innerConnection;
   }
   /**
    * Return true if the specified Connectable connector is currently used for a connection.
    *
    * @param connectable The Connectable to test, must not be null.
    * @param port        The port on the Connectable to test, must be a valid port.
    */
   private boolean hasConnectionAtPort(boolean monitor, PortInfo connectable, int port)
   {
      PortInfo oppositePole = this.getOtherEnd(monitor, connectable, port);
      boolean result = oppositePole != null;

      return result;
   }
   /**
    * Return an html formatted warning which draws attention to the fact that the port is already in use; it names the
    * Connectable at the other end and says that selecting the port will disconnect the existing connection.
    *
    * @param target The Connectable at the other end of the existing connection.
    * @return An html String.
    */
   private static String buildInUseWarning(PortInfo target)
   {
      HtmlBuilder builder = new HtmlBuilder();

      builder.startDocument();
      builder.addCells(new String[]{HtmlBuilder.paragraphStart(), HtmlBuilder.fontText("This port is used for a connection to " + target.getLabel() + ".", false, false, 3), HtmlBuilder.lineBreak(), HtmlBuilder.fontText("If you select this port the existing connection will be disconnected.", false, false, 3), HtmlBuilder.paragraphEnd()});
      builder.endDocument();

      return builder.toHtml();
   }
   private PortInfo getOtherEnd(boolean monitor, PortInfo connectable, int port)
   {
      PortInfo result;
      Connection connection = this.findConnection(monitor, connectable, port);

      if (connection != null)
      {
         result = connection.getOppositePole(connectable);
      }
      else
      {
         result = null;
      }

      return result;
   }
   private void onModelRefresh()
   {
      refreshState();
   }
   private void refreshState()
   {
      hasInvalidConnections = this.anyConnectionInvalid();
      notifyListeners("RefreshAll", null);
   }
   private void markChangedAndNotify(String name, Object value)
   {
      // dirty is set first so hasChanges is true when notifyListeners reads it.
      dirty = true;
      notifyListeners(name, value);
   }
   private void notifyListeners(String name, Object value)
   {
      boolean changed = hasChanges();

      // The port cache is cleared before listeners run, so a listener calling getPortInfos gets
      // ports built from the changed Connections.
      this.clearPortCache();
      notifyIf(changed, name, value);
   }
   private boolean hasChanges()
   {
      return dirty || hasInvalidConnections;
   }
   /**
    * Create a new Connection with the specified description, bridge state, medium and enabled state between the two
    * specified Connectables on the specified ports. This method throws an exception if a port is not valid, or if a
    * port is in use and old Connections are not to be removed.
    *
    * @param description     The description String.
    * @param isBridge        The bridge state for the new Connection.
    * @param medium          The medium of the new Connection.
    * @param isEnabled       The enabled flag for the new Connection.
    * @param startPoint      The first PortInfo for which a Connection will be created.
    * @param startPort       The port on the first Connectable for which the Connection is created.
    * @param endPoint        The second Connectable for which theConnection will be created.
    * @param endPort         The port on the second PortInfo for which to create a Connection.
    * @param removeBridgeEnd True if old Connections must be removed from each port before creating the new Connection
    */
   private void createConnection(String description, boolean isBridge, ConnectionMedium medium, boolean isEnabled, PortInfo startPoint, int startPort, PortInfo endPoint, int endPort, boolean removeBridgeEnd)
   {
      // Identity check; createConnectionIfFree uses equals, so only the exact same instance is
      // rejected here.
      if (startPoint == endPoint)
      {
         throw new IllegalArgumentException();
      }

      // Ports are checked before any removal, so a bad port leaves existing Connections in place.
      this.checkPort(startPoint, startPort);
      this.checkPort(endPoint, endPort);

      if (removeBridgeEnd)
      {
         this.removeConnectionAt(startPoint, startPort);
         this.removeConnectionAt(endPoint, endPort);
      }
      else
      {
         // Without removeBridgeEnd a port held by a Connection of any state, valid or not, makes
         // this throw.
         if (this.isPortInUse(startPoint, startPort) || this.isPortInUse(endPoint, endPort))
         {
            NullLog.log("isConnectablePortInUse(" + startPoint + ", " + startPort + ") = " + this.isPortInUse(startPoint, startPort) + "");
            NullLog.log("isConnectablePortInUse(" + endPoint + ", " + endPort + ") = " + this.isPortInUse(endPoint, endPort) + "");

            throw new IllegalArgumentException("The specified ports are already in use!");
         }
      }

      Connection connection = new Connection(description, isBridge, medium, isEnabled, ((Connectable)startPoint).getEndpointName(), startPort, ((Connectable)endPoint).getEndpointName(), endPort, this);

      // New Connections go to the end of the list; lookups return the first match, so an older
      // Connection wins on a shared port.
      this.connections.add(connection);
      this.updateCircuitCounter();
      this.markChangedAndNotify("AddConnection", connection);
   }
   private Connection findConnection(boolean validOnly, PortInfo connectable, int port)
   {
      Iterator iter;
      if (validOnly == true)
      {
         iter = this.getValidConnections().iterator();
      }
      else
      {
         iter = this.connections.iterator();
      }
      Connection connection;

      while (iter.hasNext())
      {
         connection = (Connection)iter.next();
         if (!matchesEnd(connection, connectable, port))
         {
            continue;
         }

         return connection;
      }

      return null;
   }
   /**
    * Remove a Connection attached to the specified Connectable at the specified port, if there is such a Connection.
    * Will do nothing if the port is not in use by a Connection.
    */
   private void removeConnectionAt(PortInfo connectable, int port)
   {
      Connection oldConnection = this.findConnection(false, connectable, port);
      if (oldConnection != null)
      {
         this.removeConnection(oldConnection);
      }
   }
   /**
    * Return true if the specific port on the specified Connectable is used for a Connection.
    *
    * @param connectable The Connectable on which to check port use.
    * @param port        The port to check for use.
    */
   private boolean isPortInUse(PortInfo connectable, int port)
   {
      Connection connector = this.findConnection(false, connectable, port);

      return connector != null;
   }
   /**
    * Check if the port specified is valid for the specified Connectable.
    *
    * @throws IllegalArgumentException if the port is not valid for the Connectable.
    */
   private static void checkPort(PortInfo connectable, int port)
   {
      if (!connectable.isValidPort(port))
      {
         throw new IllegalArgumentException("Port " + port + " is not within component " + connectable.getLabel() + " capacity of " + connectable.getPortCount());
      }
   }
   private static boolean matchesEnd(Connection connection, PortInfo connectable, int port)
   {
      if (connection != null && connectable != null)
      {
         // && binds tighter than ||: true when either the from end or the to end matches both pole
         // and slot.
         return connectable.equals(connection.getFromPole()) && connection.getFromSlot() == port || connectable.equals(connection.getToPole()) && connection.getToSlot() == port;
      }
      else
      {
         // With assertions disabled a null argument just gives false.
         assert false : "isPointInCircuitConnection() false because parameter is null! connection: " + connection + ", connectable: " + connectable;
      }

      return false;
   }
   /**
    * Remove the specified connection and notify listener that this has happened.
    *
    * @param connection The connection to remove.
    */
   private void removeConnection(Connection connection)
   {
      // Removing a Connection that is not in the list changes nothing and sends no event.
      if (this.connections.remove(connection))
      {
         this.updateCircuitCounter();
         this.markChangedAndNotify("RemoveConnection", connection);
      }

      assert !this.connections.contains(connection);
   }
   /**
    * Set the circuit counter for 'Unnamed circuit' names to one above the highest number used by the existing
    * Connection names.
    */
   private void updateCircuitCounter()
   {
      // Names Unnamed circuit 2, Unnamed circuit 7 and Unnamed circuit x give a counter of 8. A
      // suffix that does not parse, including one beyond int range, is skipped; negative numbers
      // lose to the start value 0, so with no usable names the counter is 1.
      int maxCircuitCounter = 0;

      for (int i = 0; i < this.connections.size(); i++)
      {
         Connection connection = (Connection)this.connections.get(i);
         String name = connection.getName();

         if (name.startsWith("Unnamed circuit "))
         {
            try
            {
               int number = Integer.parseInt(name.substring("Unnamed circuit ".length()));
               maxCircuitCounter = Math.max(maxCircuitCounter, number);
            }
            catch (NumberFormatException ignore)
            {
            }
         }
      }

      this.circuitCounter = maxCircuitCounter + 1;
   }
   /**
    * The counter only moves when updateCircuitCounter runs, so this name repeats until a
    * Connection using it is added.
    */
   private String nextUnnamedCircuitName()
   {
      return "Unnamed circuit " + this.circuitCounter;
   }

   private List filterConnections(boolean status, boolean enabled)
   {
      refreshConnectables();
      List result = new ArrayList();
      Iterator iter = this.connections.iterator();

      while (iter.hasNext())
      {
         Connection connection = (Connection)iter.next();
         boolean add;

         if (status)
         {
            // status selects the check of the Connection's own flags, otherwise the check against
            // the host module's record; enabled goes to either.
            add = connection.checkFlags(enabled);
         }
         else
         {
            add = connection.checkFor(enabled, this.hostModule.getRecord());
         }

         if (add)
         {
            result.add(connection);
         }
      }

      return result;
   }
   /**
    * Return a List of the Connections that pass the check against the host module's record.
    */
   private List getActiveConnections()
   {
      return filterConnections(false, false);
   }
   /**
    * Return a List of the Connections that pass the enabled check against the host module's record.
    */
   private List getAllConnectionList()
   {
      return filterConnections(false, true);
   }
   /**
    * Return a list of the Connections that pass the check of their own flags.
    */
   private List getValidConnections()
   {
      return filterConnections(true, false);
   }
   /**
    * Return a sorted array of the valid Connection objects for the specified PortInfo. The array is empty if no
    * Connections exist for the PortInfo.
    */
   private Connection[] getConnectionsAt(PortInfo connectable)
   {
      Assertions2.requireNonNull(connectable);
      List result = new ArrayList();
      List temp = this.getValidConnections();

      for (int idx = 0; idx < temp.size(); idx++)
      {
         Connection connection = (Connection)temp.get(idx);
         if (!connection.getFromPole().equals(connectable) && !connection.getToPole().equals(connectable))
         {
            continue;
         }

         result.add(connection);
      }

      Connection[] resultarray = new Connection[result.size()];

      result.toArray(resultarray);
      // Arrays.sort uses the natural order of Connection, so the elements must be mutually
      // Comparable or it throws ClassCastException.
      Arrays.sort(resultarray);

      return resultarray;
   }
   /**
    * Return true if any Connection fails the enabled check against the host module's record.
    */
   private boolean anyConnectionInvalid()
   {
      this.refreshConnectables();
      Iterator iter = this.connections.iterator();

      while (iter.hasNext())
      {
         Connection connection = (Connection)iter.next();

         // Uses the same check as getAllConnectionList, so this is true exactly when
         // getConnectionCount is below the total number of Connections.
         if (!connection.checkFor(true, this.hostModule.getRecord()))
         {
            return true;
         }
      }

      return false;
   }
   /**
    * Return the unused ring capacity: the ring ports of the configured ring protection cards minus the active data
    * Connections that have a ring end.
    *
    * @return The difference, or 0 if it is not positive.
    */
   public int getUnusedCapacity()
   {
      // Two ring protection cards with 4 RING ports each give 8 leads; three active DATA
      // Connections with a ring end leave 5, and more such Connections than leads give 0.
      List connections = this.getActiveConnections();
      ConfigurableInterface[] configuredCards = network.getConfigurables();
      int maxNumberOfLeads = 0;

      // the number of leads that the node could support
      for (int i = 0; i < configuredCards.length; i++)
      {
         if (configuredCards[i].getCommunicationMode().equals(CommunicationMode.ringProtection))
         {
            maxNumberOfLeads += configuredCards[i].getPortCount(ConnectionType.RING);
         }
      }

      // subtract the leads used by data connections with a ring end.
      for (int i = 0; i < connections.size(); i++)
      {
         Connection connection = (Connection)connections.get(i);

         if (!connection.getKind().equals(ConnectionMedium.DATA))
         {
            continue;
         }

         // A Connection with both ends on RING still counts as one lead.
         if (connection.getFromPole().getConnectionType().equals(ConnectionType.RING) || connection.getToPole().getConnectionType().equals(ConnectionType.RING))
         {
            maxNumberOfLeads--;
         }
      }

      // a remaining number that is not positive is returned as zero.
      if (maxNumberOfLeads > 0)
      {
         return maxNumberOfLeads;
      }

      return 0;
   }
   public Selectable findGroup(String objectId)
   {
      return network.findSelectable(objectId.toString());
   }
   /**
    * Remove the Connections of the primary and secondary objects, then move the Connection ends of the protection
    * object to the primary object.
    *
    * @param fromContextId The protection object.
    * @param toContextId1  The primary object.
    * @param toContextId2  The secondary object.
    */
   public void migrateBreakProtection(String fromContextId, String toContextId1, String toContextId2)
   {
      this.log("migrate break protection - from prot: " + fromContextId + ", to primary: " + toContextId1 + " and secondary: " + toContextId2);
      this.setSuspended2(true);
      // Primary and secondary ends are removed before the protection ends are renamed to the
      // primary, so the renamed Connections survive.
      this.removeConnectionsFor(toContextId1);
      this.removeConnectionsFor(toContextId2);
      this.recreateIfChanged(fromContextId, toContextId1);
      this.setSuspended2(false);
   }
   /**
    * Move the Connection ends of the primary object to the protection object and remove the Connections of the
    * secondary object.
    *
    * @param fromContextId1 The primary object.
    * @param fromContextId2 The secondary object.
    * @param toContextId    The protection object.
    */
   public void migrateCreateProtection(String fromContextId1, String fromContextId2, String toContextId)
   {
      this.log("migrate create protection - from primary: " + fromContextId1 + " and secondary: " + fromContextId2 + ", to prot: " + toContextId);
      this.setSuspended2(true);
      this.recreateIfChanged(fromContextId1, toContextId);
      this.removeConnectionsFor(fromContextId2);
      this.setSuspended2(false);
   }
   /**
    * Move the Connection ends of the old protection object to the new one.
    *
    * @param fromContextId The old object.
    * @param toContextId   The new object.
    */
   public void migrateChangeProtection(String fromContextId, String toContextId)
   {
      this.log("migrate change protection - from old: " + fromContextId + ", to new: " + toContextId);
      this.setSuspended2(true);
      this.recreateIfChanged(fromContextId, toContextId);
      this.setSuspended2(false);
   }
   /**
    * Disconnect, at their port on {@code oldConnectable}, the Connections whose other end is {@code newConnectable}.
    *
    * @param connections    The Connections to check.
    * @param oldConnectable The Connectable at which the Connections are disconnected.
    * @param newConnectable The Connectable at the other end of the Connections to disconnect.
    */
   public void reconnect(Connection[] connections, PortInfo oldConnectable, PortInfo newConnectable)
   {
      this.setSuspended2(true);
      for (int i = 0; i < connections.length; i++)
      {
         Connection connection = connections[i];
         if (!connection.getOppositePole(oldConnectable).equals(newConnectable))
         {
            continue;
         }

         // oldConnectable must also be a Provider or the cast throws ClassCastException; the
         // Connectable is found again by name and type.
         this.disconnectConnectable((Provider)oldConnectable, oldConnectable.getConnectionType(), connection.getPeerSlot(oldConnectable));
      }
      this.setSuspended2(false);
   }
   /**
    * Debug logging; does nothing.
    *
    * @param name The message.
    */
   private void log(String name)
   {
   }
}
