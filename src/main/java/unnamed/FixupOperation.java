/*
 * Applies a FixupList's fixups through a writer opened on a SourceLocation, then inserts that
 * location's content into p3 at the position nearest the NodeRef. It reads its arguments from
 * reader2 by index: the NodeRef at 0, the SourceLocation at 1 and the FixupList at 2.
 */
package unnamed;

public final class FixupOperation extends OperationBase {

  public static final FixupOperation INSTANCE = new FixupOperation(0, 3, 1);

  @Override
  public final void execute(Reader2 reader2, NodeContext context, Transaction p3,
                            CompositionHost p4, NodeHook nodeHook) {
    SourceLocation treeContext = (SourceLocation) reader2.argAt(1);
    NodeRef reader = (NodeRef) reader2.argAt(0);
    FixupList fixupList = (FixupList) reader2.argAt(2);
    Transaction changeList = treeContext.openWriter();
    try {
      // The fixups get a hook only when nodeHook is given.
      FixupHook fixupHook = nodeHook != null ? new FixupHook(nodeHook, p3) : null;
      if (!fixupList.pendingOps.isEmpty()) {
        Diagnostics.report("FixupList has pending fixup operations that were not realized. Were " +
            "there mismatched insertNode() and endNodeInsert() calls?");
      }
      fixupList.fixups.applyFixups(context, changeList, p4, fixupHook);
    } catch (Throwable e) {
      // On failure the writer is closed with false and the error is rethrown, so nothing is
      // inserted into p3.
      changeList.close(false);
      throw e;
    }
    changeList.close(true);
    p3.begin();
    reader.getClass();
    p3.insertFrom(treeContext, treeContext.getNearestPosition(reader));
    p3.commit();
  }

  public FixupOperation(int p1, int p2, int p3) {
    super(p1, p2, p3);
  }
}
