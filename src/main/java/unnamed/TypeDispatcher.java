/*
 * Builds Controller views, choosing a factory method from the root card type of a selected item. A
 * ConfigSpec context must be set through setContext before dispatch or dispatchItem, which
 * otherwise throw IllegalStateException. dispatch hands the context to the subclass's
 * dispatchWith, while dispatchItem passes role, table, model, descriptor and item to one of ten
 * abstract create methods. createOutput asks a TerminalSelector owned by this object for a Catalog
 * for the current context.
 */
package unnamed;

public abstract class TypeDispatcher implements Processor
{
  /**
   * Null until setContext is called; checkContext guards both dispatch methods against that.
   */
  private ConfigSpec context = null;
  /**
   * One selector per dispatcher, created with it and reused by each createOutput call.
   */
  private final TerminalSelector cache = new TerminalSelector();


  public final void setContext(ConfigSpec context)
  {
    Assertions2.requireNonNull(context);
    this.context = context;
  }


  public final Controller dispatch(
                          TreeNode2 table,
                          Clock model,
                          Provider descriptor)
  {
    // Checked first, so dispatchWith never receives a null context.
    checkContext();
    return dispatchWith(table, this.context, model, descriptor);
  }


  public Controller dispatchItem(
      ProtectionRole role,
      TreeNode2 table,
      Clock model,
      Provider descriptor,
      Selectable item)
  {
      // Checked even though the create methods are not passed the context; subclasses can read it
      // through getContext.
      checkContext();

      Assertions2.requireNonNull(item);

    Controller view = null;

    // Each branch below compares the root type by reference, in order, and only the first match
    // runs.
    CardType type = item.getRoot();

    if (type == CardType.DAC)
    {
      view = createDacView(role, table, model, descriptor, item);
    }
    else
      if (type == CardType.ETHERNET_DAC)
      {
        view = createEthernetDacView(role, table, model, descriptor, item);
      }
      else
        if (type == CardType.SDH_DAC)
        {
          view = createSdhDacView(role, table, model, descriptor, item);
        }
        else
          if (type == CardType.AUX)
          {
            view = createAuxView(role, table, model, descriptor, item);
          }
          else
            if (type == CardType.RAC)
            {
              view = createRacView(role, table, model, descriptor, item);
            }
            else
              if (type == CardType.NCC)
              {
                view = createNccView(role, table, model, descriptor, item);
              }
              else
                  if (type == CardType.NPC)
                  {
                    view = createNpcView(role, table, model, descriptor, item);
                  }
                  else
                      if (type == CardType.FAN)
                      {
                        view = createFanView(role, table, model, descriptor, item);
                      }
                        else
                if ((type == CardType.LINK) || (type == CardType.PROTECTED_LINK) || (type == CardType.DATA) || (type == CardType.PROTECTED_DATA) || (type == CardType.TRIBUTARY) || (type == CardType.PROTECTED_TRIBUTARY))
                {
                  view = createLinkView(role, table, model, descriptor, item);
                }
                else
                  if (type == CardType.RING)
                  {
                    view = createRingView(role, table, model, descriptor, item);
                  }

    // Any other root type leaves view null, so the caller gets no view for it.
    return view;
  }

  /**
   * Called by dispatchItem only for items whose root is CardType.DAC, after the context check.
   */
  public abstract Controller createDacView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.AUX roots; the result goes back to the caller
   * unchanged.
   */
  public abstract Controller createAuxView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.ETHERNET_DAC roots, which are tested before SDH_DAC.
   */
  public abstract Controller createEthernetDacView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.SDH_DAC roots.
   */
  public abstract Controller createSdhDacView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.RAC roots.
   */
  public abstract Controller createRacView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.NCC roots.
   */
  public abstract Controller createNccView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.NPC roots.
   */
  public abstract Controller createNpcView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem only for CardType.FAN roots.
   */
  public abstract Controller createFanView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  /**
   * Called by dispatchItem for LINK, DATA or TRIBUTARY roots, protected or unprotected; the
   * implementation must handle all six.
   */
  public abstract Controller createLinkView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);


  /**
   * Called by dispatchItem only for CardType.RING roots, the last type tested.
   */
  public abstract Controller createRingView(
                                                 ProtectionRole role,
                                                 TreeNode2 table,
                                                 Clock model,
                                                 Provider descriptor,
                                                 Selectable item);

  public Catalog createOutput()
  {
    // Uses the context as stored, with no check here, so it is null if setContext was never
    // called.
    return this.cache.selectTerminal(this.context);
  }


  /**
   * Subclass hook for dispatch, called only after the context check has passed.
   */
  public abstract Controller dispatchWith(
                                 TreeNode2 table,
                                 ConfigSpec context,
                                 Clock model,
                                 Provider descriptor);


  public ConfigSpec getContext()
  {
    return this.context;
  }


  private void checkContext()
  {
    if (this.context == null)
    {
      throw new IllegalStateException();
    }
  }
}
