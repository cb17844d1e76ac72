/*
 * Builds a three-level tree through the adapter's add methods, then checks the node order in the
 * full list and which nodes the shown list holds, both before and after the first root is opened.
 */
package com.lanbenia.jianli.utils.unlimitedclassify;

import static org.junit.Assert.assertEquals;

import adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tree list's full and visible lists as nodes are added and parents open. */
@RunWith(RobolectricTestRunner.class)
public class UnlimitedClassifyAdapterTest {

    /**
     * Only the two lists are checked, so no context or rows are needed: the lambda passed third
     * gives 0 and convert draws nothing.
     */
    private final UnlimitedClassifyAdapter<String> adapter = new UnlimitedClassifyAdapter<String>(null, new ArrayList<>(), () -> 0) {
        @Override
        public void convert(ItemViewHolder holder, Node<String> node) {
        }
    };

    private static String labels(List<Node<String>> nodes) {
        List<String> labels = new ArrayList<>();
        for (Node<String> node : nodes) labels.add(node.getNodeLabel());
        return labels.toString();
    }

    @Test
    public void newNodesGoAfterTheEarlierSiblingsSubtreesAndShowOnlyUnderOpenParents() {
        List<Node<String>> all = new ArrayList<>();
        List<Node<String>> shown = new ArrayList<>();
        adapter.addRootNode(all, shown, Arrays.asList(new Data<>(1, 0, "A"), new Data<>(2, 1, "A1"),
                new Data<>(3, 2, "A1a"), new Data<>(4, 0, "B")), false);
        assertEquals("[A, B]", labels(shown));

        // A2 goes after A1a, which ends A1's subtree, rather than straight after A1.
        adapter.addChildNode(all, shown, all.get(0), 1, 5, "A2");
        assertEquals("[A, A1, A1a, A2, B]", labels(all));
        assertEquals("a collapsed parent keeps its new child hidden", "[A, B]", labels(shown));

        // Opens A, which is at index 0 of both lists; A1 stays closed, so A1a stays hidden in the
        // checks that follow.
        adapter.expandOrCollapse(all, shown, 0);
        adapter.addExtraNode(all, shown, 0, 6, "A3");
        assertEquals("[A, A1, A1a, A2, A3, B]", labels(all));
        assertEquals("[A, A1, A2, A3, B]", labels(shown));
    }
}
