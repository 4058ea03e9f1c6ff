/*
 * Stand-in for the MiniDao library (not fetched). Registers a bean for each @MiniDao interface under
 * basePackage. A call runs the SQL file {Interface}_{method}.sql beside the interface, with the call's
 * arguments as named parameters (a map's entries, an entity's properties, a simple value under its
 * @Arguments name; a name with no value is null), adds a limit for page and rows (page counted from 1),
 * and maps the rows to @ResultType.
 */
package org.jeecgframework.minidao.factory;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jeecgframework.minidao.annotation.Arguments;
import org.jeecgframework.minidao.annotation.MiniDao;
import org.jeecgframework.minidao.annotation.ResultType;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.util.ClassUtils;
import org.springframework.util.StreamUtils;
import org.springframework.util.StringUtils;

public class MiniDaoBeanScanner implements BeanDefinitionRegistryPostProcessor {
	private String basePackage;

	public void setBasePackage(String basePackage) {
		this.basePackage = basePackage;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
			@Override
			protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
				return definition.getMetadata().isInterface();
			}
		};
		scanner.addIncludeFilter(new AnnotationTypeFilter(MiniDao.class));
		BeanFactory beanFactory = (BeanFactory) registry;
		for (BeanDefinition definition : scanner.findCandidateComponents(basePackage)) {
			Class type = ClassUtils.resolveClassName(definition.getBeanClassName(), getClass().getClassLoader());
			InvocationHandler handler = new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
					return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : execute(beanFactory, type, method, args);
				}
			};
			registry.registerBeanDefinition(StringUtils.uncapitalize(type.getSimpleName()), new RootBeanDefinition(type,
					() -> Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler)));
		}
	}

	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
	}

	@SuppressWarnings("rawtypes")
	private static Object execute(BeanFactory beanFactory, Class<?> type, Method method, Object[] args) throws Exception {
		String[] names = method.getAnnotation(Arguments.class).value();
		Map<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof Map) {
				params.putAll((Map) args[i]);
			} else if (args[i] == null || BeanUtils.isSimpleValueType(args[i].getClass())) {
				params.put(names[i], args[i]);
			} else {
				BeanWrapperImpl bean = new BeanWrapperImpl(args[i]);
				for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
					params.put(pd.getName(), bean.getPropertyValue(pd.getName()));
				}
			}
		}
		// The SQL file is run as read, with no template step. MiniDao, by contrast, treats its SQL
		// files as FreeMarker templates.
		String sql = StreamUtils.copyToString(type.getResourceAsStream(type.getSimpleName() + "_" + method.getName() + ".sql"),
				StandardCharsets.UTF_8);
		if (params.get("page") != null && params.get("rows") != null) {
			params.put("limitOffset", ((Integer) params.get("page") - 1) * (Integer) params.get("rows"));
			sql += " limit :limitOffset, :rows";
		}
		MapSqlParameterSource source = new MapSqlParameterSource(params) {
			@Override
			public boolean hasValue(String paramName) {
				return true;
			}
		};
		NamedParameterJdbcTemplate jdbc = new NamedParameterJdbcTemplate(beanFactory.getBean(DataSource.class));
		Class<?> resultType = method.getAnnotation(ResultType.class).value();
		if (List.class.isAssignableFrom(method.getReturnType())) {
			return jdbc.query(sql, source, new BeanPropertyRowMapper<>(resultType));
		}
		return jdbc.queryForObject(sql, source, resultType);
	}
}
