/*
 * Gives AWT focus order from a list filled by addComponent, with focusCycleRoot ignored. Each
 * lookup skips disabled entries, and the forward and backward steps wrap around the list. When the
 * given component is not listed, stepping starts from the index set by setLastComponent, or from
 * the last entry.
 */
package ar.com.norvimex.pos.component;

import java.awt.FocusTraversalPolicy;
import java.util.List;
import java.util.Vector;

public class CustomFocusTraversalPolicy extends FocusTraversalPolicy {

    private Vector list;

    public CustomFocusTraversalPolicy() {
        list = new Vector();
    }

    @Override
    public java.awt.Component getDefaultComponent(java.awt.Container focusCycleRoot) {
        return getFirstComponent(focusCycleRoot);
    }

    @Override
    public java.awt.Component getFirstComponent(java.awt.Container focusCycleRoot) {
        if (list.size() == 0) {
            return null;
        } else {
            for (int i = 0; i < list.size(); i++) {
                java.awt.Component comp = (java.awt.Component) list.get(i);
                if(comp.isEnabled()){
                	return comp;
                }
            }
        }
        return null;
    }

    @Override
    public java.awt.Component getLastComponent(java.awt.Container focusCycleRoot) {
        if (list.size() == 0) {
            return null;
        } else {
            for (int i = list.size() - 1; i >= 0 ; i--) {
                java.awt.Component comp = (java.awt.Component) list.get(i);
                if(comp.isEnabled()){
                	return comp;
                }
            }
        }
        return null;
    }

    @Override
    public java.awt.Component getComponentAfter(java.awt.Container focusCycleRoot, java.awt.Component aComponent) {
        if (list.size() == 0) {
            return null;
        } else {
            int _currComp = list.indexOf(aComponent);
            if (_currComp == -1) {
               // Here the search starts at the remembered index itself, so the remembered
               // component is returned when enabled, not the one after it.
               _currComp = getLastComponentIndex();
            } else {
               _currComp++;
            }
            // Visits each entry once, wrapping: with three entries and aComponent at 2, indices 0,
            // 1, 2 are tried.
            for (int i = _currComp; i < _currComp + list.size(); i++) {
                int index = i % list.size();
                java.awt.Component comp = (java.awt.Component) list.get(index);
                if(comp.isEnabled()){
                	return comp;
                }
            }
        }
        return null;
    }

    private java.awt.Component lastComponent;

    /**
     * Used only when the list is non-empty, since lastElement throws on an empty Vector; falls
     * back to the last entry when nothing was remembered or it is not listed.
     */
    private int getLastComponentIndex() {
        int idx = lastComponent != null
                  ? list.indexOf(lastComponent)
                  : -1;
        return idx < 0
               ? list.indexOf(list.lastElement())
               : idx;
    }

    @Override
    public java.awt.Component getComponentBefore(java.awt.Container focusCycleRoot, java.awt.Component aComponent) {
        if (list.size() == 0) {
        	return null;
        } else {
            int _currComp = list.indexOf(aComponent);
            if (_currComp == -1) {
               _currComp = getLastComponentIndex();
            } else {
               _currComp--;
            }
            // With three entries and aComponent at 0, _currComp is -1 and indices 2, 1, 0 are
            // tried; i never goes below 0.
            for (int i = _currComp + list.size(); i > _currComp; i--) {
                int index = i % list.size();
                java.awt.Component comp = (java.awt.Component) list.get(index);
                if(comp.isEnabled()){
                	return comp;
                }
            }
        }
        return null;
    }

    public List getComponentList() {
        return list;
    }

    /**
     * Entries must be java.awt.Component, since lookups cast them; for a duplicate entry, indexOf
     * finds only its first position.
     */
    public void addComponent(Object _obj) {
       list.add(_obj);
    }

    public void setLastComponent(java.awt.Component lastComponent) {
        this.lastComponent = lastComponent;
    }

}
